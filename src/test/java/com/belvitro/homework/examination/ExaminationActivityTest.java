/*
 * Covers ExaminationActivity, its two filter panels, its AI question page, and the featured paper
 * detail screen with its VIP-only download. setUp starts the stub server and puts canned replies
 * for the tag, unit, featured list, detail and download paths; it also grants storage permissions.
 * open navigates by ARouter, starts the recorded intent through ExamScreens and waits for the tag
 * and featured list requests. Several loads race on io threads, so tests wait on request counts,
 * adapters or view text. tearDown destroys every started screen and then stops the server.
 */
package com.belvitro.homework.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.article.ArticleTests;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.homework.R;
import com.belvitro.homework.examination.aiexamination.AiExaminationFragment;
import com.belvitro.homework.examination.handpick.handpickdetail.DownloadDialog;
import com.belvitro.homework.examination.handpick.handpickdetail.HandPickDetailActivity;
import com.belvitro.homework.examination.handpick.handpickdetail.NoHandPickVipDialog;
import com.belvitro.homework.work.WorkTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The exam paper screen, its featured papers and their VIP-only download. */
@RunWith(RobolectricTestRunner.class)
public class ExaminationActivityTest {

    /**
     * Book type 1 and grade 3 are the defaults, and the one knowledge point t1 has a single child
     * t11; the last test finds these values again in the search's where field.
     */
    static final String TAGS = "{\"book\":[{\"m_type\":\"1\",\"is_default\":true},{\"m_type\":\"2\",\"is_default\":false}],"
            + "\"grade\":[{\"m_class\":\"3\",\"m_classname\":\"三年级\",\"is_default\":true,\"top\":\"1\",\"bottom\":\"1\"}],"
            + "\"tag\":[{\"tag_name\":\"知识点\",\"son\":[{\"tag_id\":\"t1\",\"tag_name\":\"拼音\",\"son\":[{\"tag_id\":\"t11\",\"tag_name\":\"声母\",\"son\":[]}]}]}],"
            + "\"tag_middle\":[]}";
    /**
     * One featured paper, c7, which openFeatured expects as the only row.
     */
    static final String FEATURED = "{\"list\":[{\"complete_id\":\"c7\",\"title\":\"三年级上册期中试卷\",\"questionnum\":\"25\",\"filetype\":\"pdf\"}]}";

    private final ExamScreens screens = new ExamScreens();
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = WorkTests.start();
        app = RuntimeEnvironment.getApplication();
        server.put("/api/paper/tag", TAGS);
        server.put("/api/paper/unit", "[{\"un_id\":\"u1\",\"un_name\":\"第一单元\"}]");
        server.put("/api/paper/completeTagList", "{\"tags\":[{\"tag_id\":\"g1\",\"tag_name\":\"年级\",\"son\":[{\"tag_id\":\"g13\",\"tag_name\":\"三年级\"}]}]}");
        server.put("/api/paper/completeList", FEATURED);
        server.put("/api/paper/completeDetail", "{\"showtype\":\"preview\",\"info\":{\"complete_id\":\"c7\",\"title\":\"三年级上册期中试卷\",\"questionnum\":\"25\","
                + "\"filetype\":\"pdf\",\"fileaddress\":\"c2VjcmV0\",\"previewpic\":[\"http://127.0.0.1/p1.png\"]}}");
        // The download answers 200 with an empty body.
        server.put("/api/paper/completeDown", 200, "", null);
        // Storage permissions are granted up front, so no prompt stands between the download click
        // and its request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        screens.destroyAll();
        WorkTests.stop(server);
    }

    private ExaminationActivity open() {
        ARouter.getInstance().build("/homework/examination").withString("class_name", "").withString("class_type", "").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ExaminationActivity.class.getName(), intent.getComponent().getClassName());
        ExaminationActivity activity = screens.start(ExaminationActivity.class, intent);
        WorkTests.waitForRequest(server, "/api/paper/tag");
        // Both loads must have been asked for before a test goes on; later waits build on them.
        WorkTests.waitForRequest(server, "/api/paper/completeList");
        return activity;
    }

    /** Opens the first featured paper of the "精选套卷" page. */
    private HandPickDetailActivity openFeatured(ExaminationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.handpick_recy);
        // Waits for exactly the one row of FEATURED before laying the list out and reading it.
        WorkTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.getChildAt(0);
        assertEquals("三年级上册期中试卷", ((TextView) row.findViewById(R.id.item_hand_pick_text_title)).getText().toString());
        row.performClick();
        // The row click only records the detail intent; the detail screen is then started by hand
        // through screens.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandPickDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c7", intent.getStringExtra("complete_id"));
        HandPickDetailActivity detail = screens.start(HandPickDetailActivity.class, intent);
        WorkTests.waitForRequest(server, "/api/paper/completeDetail");
        // The preview web view turns visible once the detail reply has been applied.
        WorkTests.waitUntil(() -> detail.findViewById(R.id.hand_pick_detail_webview).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void browsesFeaturedPapersAndAVipUserDownloadsOne() {
        // The VIP flag is stored before the screens open; the download click checks it.
        SharedObj.setUserVip(app, true);
        ExaminationActivity activity = open();
        // The first featured list request goes out with an empty tag filter.
        assertEquals("", server.last("/api/paper/completeList").field("tag"));

        HandPickDetailActivity detail = openFeatured(activity);
        assertEquals("c7", server.last("/api/paper/completeDetail").field("complete_id"));
        assertEquals("三年级上册期中试卷", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        detail.findViewById(R.id.hand_pick_detail_text).performClick();
        WorkTests.waitForRequest(server, "/api/paper/completeDown");
        assertEquals("c7", server.last("/api/paper/completeDown").field("complete_id"));
        Dialog shown = WorkTests.latestDialog();
        // The latest dialog is the download dialog that was opened for the request.
        assertTrue(shown instanceof DownloadDialog);
        // The stored address does not decrypt to a URL here, so the download fails: the dialog closes and says so.
        assertFalse(shown.isShowing());
        assertTrue(ShadowToast.showedToast("下载失败"));
    }

    @Test
    public void aNonVipUserIsOfferedMembershipInsteadOfTheDownload() {
        // Without VIP, the download click shows NoHandPickVipDialog instead, and nothing is sent
        // to completeDown.
        SharedObj.setUserVip(app, false);
        HandPickDetailActivity detail = openFeatured(open());

        detail.findViewById(R.id.hand_pick_detail_text).performClick();
        WorkTests.idle();

        Dialog shown = WorkTests.latestDialog();
        assertTrue(shown instanceof NoHandPickVipDialog);
        assertTrue(shown.isShowing());
        assertNull(server.last("/api/paper/completeDown"));
    }

    @Test
    public void theFilterShowsOneUnitButtonPerLoadedUnit() {
        // Only one unit is loaded, replacing the default reply from setUp.
        server.put("/api/paper/unit", "[{\"un_id\":\"u1\",\"un_name\":\"识字\"}]");
        ExaminationActivity activity = open();
        WorkTests.waitForRequest(server, "/api/paper/unit");
        // Two filters load units: the ExaminationFragment in menu_frame and the screen's own drawer panel.
        View filter = activity.findViewById(R.id.menu_frame);
        View own = ((ViewGroup) activity.findViewById(R.id.drawer)).getChildAt(1);
        // With a single unit, each panel shows it in the first button and hides the second.
        for (View panel : new View[]{filter, own}) {
            TextView first = panel.findViewById(R.id.fragment_examination_radio_first);
            WorkTests.waitUntil(() -> "识字".equals(first.getText().toString()));
            assertEquals(View.VISIBLE, first.getVisibility());
            assertEquals(View.GONE, panel.findViewById(R.id.fragment_examination_radio_second).getVisibility());
        }
    }

    @Test
    public void aQuestionPickedAfterASecondSearchStaysPicked() {
        // The search returns one choice question, so the page's list gets one row.
        server.put("/api/paper/search", "{\"question\":[{\"qsid\":\"301\",\"question_type\":\"1\",\"qstitle\":\"1.“春”字的拼音是\","
                + "\"detail\":{\"qsid\":\"301\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":\"B\",\"cons\":[\"A. cūn\",\"B. chūn\"]}}}]}");
        ExaminationActivity activity = open();
        WorkTests.waitForRequest(server, "/api/paper/search");
        View page = null;
        // The AI page is found among the activity's fragments by type, and its view is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiExaminationFragment) {
                page = f.getView();
            }
        }
        RecyclerView list = page.findViewById(R.id.examination_recy);
        // The screen and its filter fragment both load the tags (each panel then shows its units), and each tag
        // answer that reaches this page starts a search: one or two, by timing. The page reports every list it sets
        // with addFlower_new. 确定 comes after the last of them, as a late one would reset the pick.
        TextView filterUnit = activity.findViewById(R.id.menu_frame).findViewById(R.id.fragment_examination_radio_first);
        TextView ownUnit = ((ViewGroup) activity.findViewById(R.id.drawer)).getChildAt(1).findViewById(R.id.fragment_examination_radio_first);
        // The two unit texts show that both tag loads have landed; equal counts of addFlower_new
        // and search mean every search's list has been set.
        WorkTests.waitUntil(() -> "第一单元".equals(filterUnit.getText().toString()) && "第一单元".equals(ownUnit.getText().toString())
                && server.requests("/api/center/addFlower_new").size() == server.requests("/api/paper/search").size());
        WorkTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // The filter drawer's 确定 searches again, and the list is set up anew.
        RecyclerView.Adapter<?> before = list.getAdapter();
        activity.findViewById(R.id.fragment_examination_text_ok).performClick();
        WorkTests.waitUntil(() -> list.getAdapter() != before);
        ArticleTests.layout(list);
        // Tapping the single row picks that question.
        ArticleTests.tap(list, list.getChildAt(0));

        // The counter of picked questions shows 1, so the pick outlived the list being set up
        // anew.
        assertEquals("1", ((TextView) page.findViewById(R.id.examination_text_constitute)).getText().toString());
    }

    /** The check box of the first row of a knowledge-point column of the filter drawer's tag tree. */
    private static View knowCheck(View filter, int column) {
        // The tag tree's first row holds the knowledge-point columns; column selects the left or
        // the centre list, whose first row's check box is returned.
        RecyclerView tags = filter.findViewById(R.id.fragment_examination_tag_recy);
        ArticleTests.layout(tags);
        RecyclerView list = tags.getChildAt(0).findViewById(column);
        return list.getChildAt(0).findViewById(R.id.recy_tag_know_left_check);
    }

    @Test
    public void aKnowledgePointCheckedAgainAfterClearingIsSearchedOnce() {
        ExaminationActivity activity = open();
        View filter = activity.findViewById(R.id.menu_frame);
        WorkTests.waitUntil(() -> ((RecyclerView) filter.findViewById(R.id.fragment_examination_tag_recy)).getAdapter() != null);
        // The first search is awaited, so that the count taken before 确定 starts from a settled
        // state.
        WorkTests.waitForRequest(server, "/api/paper/search");

        // 拼音 with its 声母 checked, then both cleared again.
        knowCheck(filter, R.id.recy_tag_know_left).performClick();
        knowCheck(filter, R.id.recy_tag_know_left).performClick();
        // 拼音 opened and its 声母 checked in the middle column, which checks 拼音 as well.
        ((View) knowCheck(filter, R.id.recy_tag_know_left).getParent()).findViewById(R.id.recy_tag_know_left_text).performClick();
        knowCheck(filter, R.id.recy_tag_know_center).performClick();
        // Counting before the click lets the wait tell the new search apart from earlier ones.
        int searches = server.requests("/api/paper/search").size();
        filter.findViewById(R.id.fragment_examination_text_ok).performClick();
        WorkTests.waitUntil(() -> server.requests("/api/paper/search").size() > searches);

        // where carries the defaults from TAGS (m_class 3, m_type 1) and lists t1 and t11 once
        // each, with no entries left over from the earlier check and clear.
        assertEquals("{\"m_class\":\"3\",\"m_type\":\"1\",\"tag_id\":[\"t1\",\"t11\"]}", server.last("/api/paper/search").field("where"));
    }
}
