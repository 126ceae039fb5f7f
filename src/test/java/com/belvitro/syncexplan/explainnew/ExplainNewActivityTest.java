/*
 * Robolectric tests for the lesson-module screen, opened through the
 * /explain3/explainnew/ExplainNewActivity route for section 101 with a given se_type. setUp points
 * BaseApiClient at a StubServer and stubs the module list, the module article and the flower
 * award. open() routes to the screen and waits until the module list was requested and a fragment
 * sits in explain_frame. The tests then check what that fragment does: the theme article and its
 * video link, the reward countdown, external links on the words page, the empty goal page and
 * replaying a text clip.
 */
package com.belvitro.syncexplan.explainnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.dialog.TimerDialog;
import com.belvitro.base.emptyfragment.EmptyFragment;
import testsupport.Idle;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.explain3.theme.ArticleThemeFragment;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;
import testsupport.Routes;

/** Studying one module of a lesson (here its theme text and its study goals). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ExplainNewActivityTest {

    /**
     * Two modules; the first one's c_name is the value expected as the "type" field of both the
     * gold request and the flower award.
     */
    private static final String MODULES = "[{\"c_id\":\"31\",\"c_name\":\"段落+主题\",\"c_type\":\"3\",\"c_status\":\"1\"},"
            + "{\"c_id\":\"32\",\"c_name\":\"词语\",\"c_type\":\"2\",\"c_status\":\"1\"}]";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // The last character of server.url() is cut off, because that URL ends in a slash (the
        // clip test appends a bare file name to it) while the client's paths start with one.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
        server.put("/api/materials/getmodbysection", MODULES);
        server.put("/api/materials/getAmodule", "{\"content\":\"<p>大青树下的小学，是一所边疆小学。</p>\"}");
        // A null answer body; only the arrival of the award request and its form fields are
        // checked.
        server.put("/api/center/addFlower_new", null);
    }

    @After
    public void tearDown() {
        // Runs what the last tap posted (ButterKnife re-enables taps for the next test that way).
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    /**
     * The se_type value decides which module fragment the screen shows; the wait covers both the
     * module-list request and the fragment being attached, because either can lag behind setup().
     */
    private ExplainNewActivity open(String seType) throws Exception {
        ARouter.getInstance().build("/explain3/explainnew/ExplainNewActivity")
                .withString("se_id", "101").withString("se_name", "大青树下的小学").withString("se_type", seType)
                .navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        final ExplainNewActivity activity = Robolectric.buildActivity(ExplainNewActivity.class, intent).setup().get();
        Idle.until(() -> server.last("/api/materials/getmodbysection") != null
                && activity.getSupportFragmentManager().findFragmentById(R.id.explain_frame) != null);
        return activity;
    }

    @Test
    public void themeModuleShowsTheLessonsArticle() throws Exception {
        // With times set to 0, no reward countdown is expected here, so only the gold request's
        // type field is checked.
        server.put("/api/goldfruit/SuccessAddGold", "{\"times\":0,\"after\":0,\"num\":0}");
        final ExplainNewActivity activity = open("4");
        // The route's se_id 101 is sent to the module list as c_seid and to the article request as
        // se_id.
        assertEquals("101", server.last("/api/materials/getmodbysection").form().get("c_seid"));
        assertEquals("大青树下的小学", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        Fragment module = activity.getSupportFragmentManager().findFragmentById(R.id.explain_frame);
        assertTrue(module instanceof ArticleThemeFragment);
        final WebView page = activity.findViewById(R.id.explain_writtext_webView);
        // The article arrives asynchronously and is loaded with loadDataWithBaseURL, so the test
        // waits for that call before checking that the HTML was passed in.
        Idle.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("101", server.last("/api/materials/getAmodule").form().get("se_id"));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>大青树下的小学，是一所边疆小学。</p>"));
        Idle.until(() -> server.last("/api/goldfruit/SuccessAddGold") != null);
        assertEquals("段落+主题", server.last("/api/goldfruit/SuccessAddGold").form().get("type"));

        // The page's video link opens the player on that video.
        shadowOf(app).clearNextStartedActivities();
        ((ArticleThemeFragment) module).appvideo("CC777", "主题讲解");
        // The player is started from a posted task; idling runs it, and the earlier clear ensures
        // the next started intent is this one.
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals("com.belvitro.ccplayer.play.PlayMainActivity", player.getComponent().getClassName());
        assertEquals("CC777", player.getStringExtra("videoId"));
    }

    @Test
    public void rewardCountdownEndsWithTheGoldDialogAndAward() throws Exception {
        // Times 1 makes the counter appear, with the stub's after value of 10; advancing the clock
        // by 11 s below goes one second past it, so the countdown ends.
        server.put("/api/goldfruit/SuccessAddGold", "{\"times\":1,\"after\":10,\"num\":2}");
        final ExplainNewActivity activity = open("4");
        final View counter = activity.findViewById(R.id.rl_parent_count);
        Idle.until(() -> counter.getVisibility() == View.VISIBLE);
        // No flower award may be sent while the countdown is still running.
        assertEquals(0, server.requests("/api/center/addFlower_new").size());

        // Advances the main looper's clock, so delayed countdown callbacks fire without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Idle.until(() -> server.last("/api/center/addFlower_new") != null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimerDialog);
        assertEquals("段落+主题", server.last("/api/center/addFlower_new").form().get("type"));
        // When the countdown ends, the gold dialog shows, the award carries the module name, and
        // the counter is hidden.
        assertEquals(View.GONE, counter.getVisibility());
    }

    @Test
    public void aLinkInTheWordsPageToAnotherSiteOpensInTheBrowser() throws Exception {
        // An empty word set is enough for the words page to load its URL into the web view.
        server.put("/api/materials/getworldsbyseid", "{}");
        ExplainNewActivity activity = open("2");
        final WebView page = activity.getSupportFragmentManager().findFragmentById(R.id.explain_frame)
                .getView().findViewById(R.id.webView);
        Idle.until(() -> shadowOf(page).getLastLoadedUrl() != null);
        String words = shadowOf(page).getLastLoadedUrl();
        shadowOf(app).clearNextStartedActivities();
        // Returning true means the web view does not load the foreign link itself; the page keeps
        // its URL and an ACTION_VIEW intent is started instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/page.html"));
        assertEquals(words, shadowOf(page).getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void goalModuleWithoutGoalsShowsTheEmptyPage() throws Exception {
        // Type 1 with the default module list ends on EmptyFragment instead of a goal page.
        ExplainNewActivity activity = open("1");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.explain_frame) instanceof EmptyFragment);
    }

    @Test
    public void aTextClipPlaysAgainWhenTappedAfterItEnded() throws Exception {
        // Replaces the module list with one module, so the goal page gets a child text page to
        // test.
        server.put("/api/materials/getmodbysection", "[{\"c_id\":\"41\",\"c_name\":\"预习妙招\",\"c_type\":\"3\",\"c_status\":\"1\"}]");
        final ExplainNewActivity activity = open("1");
        final Fragment goals = activity.getSupportFragmentManager().findFragmentById(R.id.explain_frame);
        Idle.until(() -> !goals.getChildFragmentManager().getFragments().isEmpty());
        ExplainBookTextWebFragment page = (ExplainBookTextWebFragment) goals.getChildFragmentManager().getFragments().get(0);
        String clip = server.url() + "clip.mp3";
        // Registers a 1000 ms clip with no preparation delay, so the media player can prepare this
        // URL and reach the end quickly.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The page's private player field is read by reflection to see the playback state.
        Field field = ExplainBookTextWebFragment.class.getDeclaredField("player");
        field.setAccessible(true);

        page.appmp3url(clip);
        Idle.until(() -> field.get(page) != null && ((MediaPlayer) field.get(page)).isPlaying());
        // Two seconds of looper time is more than the 1000 ms clip, so playback has finished
        // before the replay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!((MediaPlayer) field.get(page)).isPlaying());

        // Tapping the same clip again plays it from the start.
        page.appmp3url(clip);
        // The second call with the same URL must restart playback after the clip has ended.
        Idle.until(() -> ((MediaPlayer) field.get(page)).isPlaying());
    }
}
