/*
 * Robolectric tests that launch MainActivity against a StubServer seeded with home, profile and
 * material answers, then check its four tabs, the start tab picked by the "index" extra, lesson
 * and course taps, the pop-up ad, shop-tag flags posted on EventBus and the "gansu" channel build.
 * setUp starts the server, sets up Routes and stores user 1001 before any screen is built, because
 * the screens read these when they are created. Each test goes through open, which keeps the
 * controller so tearDown can destroy the activity before resetting Routes and stopping the server.
 * Loading is asynchronous, so the tests wait with Idle.until instead of asserting at once.
 */
package com.belvitro.chinesestudy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvitro.base.evententity.ChangeTagEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.chinesenew.HomeNewChineseFragment;
import com.belvitro.base.ChineseChangeBean;
import com.belvitro.chinesestudy.dialog.TanSchemeDialog;
import com.belvitro.chinesestudy.followread.FollowReadFragment;
import com.belvitro.shopping.ShopTests;
import com.belvitro.shopping.detail.LiveDetailActivity;
import com.belvitro.shopping.main.ShoppingFragment;
import com.belvitro.syncexplan.explainnew.ExplainNewActivity;
import testsupport.Idle;
import com.belvitro.chinesestudy.my.HomeMyNewFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;
import testsupport.Routes;

/** The main screen's four tabs, the home and my tabs filled from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainActivityTest {

    /**
     * A fresh server per test, so answers put by one test never reach the next.
     */
    private StubServer server;
    private Application app;
    /**
     * Set by open; every test calls open, so tearDown can destroy it without a null check.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        // The flag and user id 1001 are stored before any activity exists, so the first read by
        // the screens already sees a user.
        SharedObj.setLog(app, true);
        SharedObj.setUserId(app, "1001");
        // The home tab builds its lesson line from number and title, giving "1.大青树下的小学 " with a
        // trailing space, and its class line from grade and term, giving "三年级 上册"; section "301"
        // is what the lesson tile test expects as se_id.
        server.put("/api/index/index_five", "{\"u_isvip\":\"0\",\"ischuz\":0,\"lastInfo\":{\"grade\":\"三年级\",\"term\":\"上册\","
                + "\"section\":\"301\",\"number\":\"1\",\"title\":\"大青树下的小学\",\"gradenName\":\"春天的领地\"},"
                + "\"state\":{\"isalert\":false,\"userstate\":0}}");
        // The my tab shows u_realname "小明" and u_gcname "三年级二班" from this answer.
        server.put("/api/center/getMyMation", "{\"u_id\":\"1001\",\"u_realname\":\"小明\",\"u_school\":\"实验小学\",\"u_gcname\":\"三年级二班\"}");
        server.put("/api/materials/getMaterialInfo", "{\"m_class\":\"3\"}");
    }

    @After
    public void tearDown() {
        // Stops the screen's online-time timer.
        controller.destroy();
        Routes.reset();
        server.shutdown();
    }

    /**
     * setup() drives create, start and resume, so the pager and its fragments exist when this
     * returns; the controller is kept for tearDown.
     */
    private MainActivity open(String index) {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("index", index)).setup();
        return controller.get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabsSwitchAndShowTheirPages() throws Exception {
        MainActivity main = open("0");
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_vp);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page order is home 0, homework 1, shop 2, my 3, which the radio clicks below check one
        // by one.
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof HomeNewChineseFragment);
        assertTrue(pages.getItem(3) instanceof HomeMyNewFragment);
        android.view.View home = pages.getItem(0).getView();
        // The home fragment fills this view only after the index_five answer arrives, so the test
        // waits for the exact text, trailing space included.
        Idle.until(() -> "1.大青树下的小学 ".equals(text(home, R.id.chinese_text_explain_name)));
        assertEquals("三年级 上册", text(home, R.id.chinese_text_explain_class));

        // The my button moves the pager to page 3 and sets the activity's shared title.
        Idle.click(main.findViewById(R.id.main_rb_my));
        assertEquals(3, pager.getCurrentItem());
        assertEquals("个人中心", text(main.getWindow().getDecorView(), R.id.tv_title));
        android.view.View my = pages.getItem(3).getView();
        Idle.until(() -> "小明".equals(text(my, R.id.fragment_my_tv_name)));
        assertEquals("三年级二班", text(my, R.id.fragment_my_tv_class));

        Idle.click(main.findViewById(R.id.main_rb_homework));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("我的作业", text(main.getWindow().getDecorView(), R.id.tv_title));

        Idle.click(main.findViewById(R.id.main_rb_shopping));
        assertEquals(2, pager.getCurrentItem());

        // Other screens switch tabs with an event.
        EventBus.getDefault().post(new ChangeTagEvent(0));
        // The event is handled asynchronously, so the test waits for the pager before checking
        // that the home button was checked to match.
        Idle.until(() -> pager.getCurrentItem() == 0);
        assertTrue(((RadioButton) main.findViewById(R.id.main_rb_home)).isChecked());
    }

    @Test
    public void index3OpensTheShopTab() throws Exception {
        // Index "3" is not a page number: it selects the shop tab, which sits at page 2.
        MainActivity main = open("3");
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_vp);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.main_rb_shopping)).isChecked());
        // The upgrade check runs in the background after start, so the test waits for the request
        // before reading its query.
        Idle.until(() -> server.last("/api/upgrade/checkupdatefive") != null);
        assertEquals("101", server.last("/api/upgrade/checkupdatefive").query().get("versionnum"));
    }

    @Test
    public void aLessonTileOpensTheLessonOfTheHomeTab() throws Exception {
        MainActivity main = open("0");
        android.view.View home = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.activity_main_vp)).getAdapter()).getItem(0).getView();
        Idle.until(() -> "1.大青树下的小学 ".equals(text(home, R.id.chinese_text_explain_name)));
        Idle.click(home.findViewById(R.id.chinese_rela_before));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Other activities may be started first, so started intents are drained until the lesson
        // screen appears; if none does, next ends null and getStringExtra fails the test.
        while (next != null && !ExplainNewActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("301", next.getStringExtra("se_id"));
        assertEquals("3", next.getStringExtra("se_type"));
    }

    @Test
    public void aRecommendedCourseTappedAfterALessonChangeOpensOnce() throws Exception {
        // One recommended course, so the home tab's course list should hold exactly one row.
        server.put("/api/live/recommend", "[{\"curriculum_id\":\"9\",\"curriculum_name\":\"阅读课\",\"curriculum_price\":\"49\",\"category_type\":\"2\","
                + "\"recorded_type\":\"2\",\"class_number\":\"10\",\"gold_price\":\"-1\",\"silver_price\":\"-1\",\"month_price\":\"-1\",\"forever_price\":\"-1\"}]");
        MainActivity main = open("0");
        android.view.View home = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.activity_main_vp)).getAdapter()).getItem(0).getView();
        android.support.v7.widget.RecyclerView shop = (android.support.v7.widget.RecyclerView) home.findViewById(R.id.chinese_recy_shop);
        Idle.until(() -> "1.大青树下的小学 ".equals(text(home, R.id.chinese_text_explain_name)) && shop.getChildCount() == 1);

        // A lesson change makes the home tab ask for recommendations again, which is why the wait
        // below expects two requests and still one row.
        EventBus.getDefault().post(new EventBean("chinese_change", new ChineseChangeBean("小蝌蚪找妈妈", "302", "2", "二年级", "上册", 0)));
        Idle.until(() -> server.requests("/api/live/recommend").size() == 2 && shop.getChildCount() == 1);
        // Drops every intent started so far, so only launches caused by the tap below are counted.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        ShopTests.tap(shop, shop.getChildAt(0));
        int opened = 0;
        // Counts launches of the course detail screen; exactly one must come from a single tap,
        // even after the list was rebuilt.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (LiveDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened++;
            }
        }
        assertEquals(1, opened);
    }

    @Test
    public void thePopUpAdShows() throws Exception {
        // One advertisement with ap_site "3"; the test expects the screen to show it in a
        // TanSchemeDialog.
        server.put("/api/appadver/getAdvertisement", "[{\"ap_site\":\"3\",\"ap_image\":\"ad.png\"}]");
        open("0");
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof TanSchemeDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aShopTagFlagAfterTheShopPageIsBuiltShowsThatTag() throws Exception {
        MainActivity main = open("0");
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_vp);
        // The shop page must exist before the flag is posted, since this case is about a flag
        // arriving after it was built.
        Idle.until(() -> shownShop(main) != null);

        // Flag "2" should switch to the shop tab and hand 2 to the shop fragment as its
        // "tagDefaultIndexs" argument.
        EventBus.getDefault().postSticky(new EventBean("flag", "2"));
        Idle.until(() -> pager.getCurrentItem() == 2);
        assertEquals(2, shownShop(main).getArguments().getInt("tagDefaultIndexs"));
    }

    /** The shop fragment the pager has attached. */
    private static android.support.v4.app.Fragment shownShop(MainActivity main) {
        // Returns the last ShoppingFragment the manager holds that is not detached, or null while
        // none is attached.
        android.support.v4.app.Fragment shown = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingFragment && !f.isDetached()) {
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void aShopTagFlagInTheGansuBuildKeepsFollowReadInTheThirdTab() throws Exception {
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The package's meta-data bundle may be absent, so one is created before the channel is
        // written.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        // The channel has to be set before open, since the screen picks its third page when it is
        // created.
        info.metaData.putString("UMENG_CHANNEL", "gansu");
        // Posted sticky before the activity exists, so the screen can only receive it when it
        // subscribes; page 2 must still be follow-read in this build.
        EventBus.getDefault().postSticky(new EventBean("flag", "2"));
        MainActivity main = open("0");
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_vp);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof FollowReadFragment);
    }

    @Test
    public void theGansuBuildShowsFollowReadInTheThirdTab() throws Exception {
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("UMENG_CHANNEL", "gansu");
        // The follow-read page asks for the last section, the list of sections and then the
        // content of "55", so all three answers are put before opening.
        server.put("/api/read/lastSection", "{\"se_id\":\"101\",\"se_mid\":\"7\",\"m_classname\":\"三年级\",\"m_typename\":\"上册\","
                + "\"se_num\":\"1\",\"se_name\":\"大青树下的小学\"}");
        server.put("/api/read/lists", "{\"material_name\":\"三年级上册\",\"list\":[{\"un_name\":\"第一单元\",\"son\":["
                + "{\"se_id\":\"101\",\"se_name\":\"大青树下的小学\",\"se_num\":\"1\",\"r_id\":\"55\",\"un_name\":\"第一单元\",\"un_id\":\"1\"}]}]}");
        String audio = server.url() + "audio/101.mp3";
        // Registers the audio URL with ShadowMediaPlayer as 95000 ms long with no preparation
        // delay, so the player can prepare it; this matches playtime_seconds "95".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(95000, 0));
        server.put("/api/read/content", "{\"r_id\":\"55\",\"r_audio\":\"" + audio + "\",\"r_flipnode\":\"12\",\"playtime_seconds\":\"95\","
                + "\"r_listens\":\"120\",\"r_background_image\":\"\",\"r_pictrues\":[],\"is_vip\":\"0\",\"number\":3}");
        MainActivity main = open("0");
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_main_vp);
        android.support.v4.app.Fragment read = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        assertTrue(read instanceof FollowReadFragment);
        // r_listens "120" appears as "120人在听" once the content answer has been shown.
        Idle.until(() -> "120人在听".equals(text(read.getView(), R.id.tv_listen_count)));
    }
}
