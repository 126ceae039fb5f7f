/*
 * Drives ConstituteActivity under Robolectric against a stub server. It checks how the hand-in
 * button behaves for VIP and non-VIP users, and how picked questions are grouped into sections.
 * setUp starts the server and posts a sticky "new_question" event with one tagged question before
 * any activity exists, so the activity picks it up when it is created. Tests that need other
 * questions post their own sticky EventBean, which replaces the one from setUp because EventBus
 * keeps one sticky event per type. tearDown destroys the activity, clears sticky events and stops
 * the server.
 */
package com.belvitro.homework.examination.constitute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.homework.R;
import com.belvitro.homework.examination.fragment.TagsBean;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** Building a paper: a non-VIP user builds on a trial count the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class ConstituteActivityTest {

    /**
     * Started fresh for each test; tests give it canned replies with put and check what reached it
     * with requests.
     */
    private StubServer server;
    private Application app;
    /**
     * Null until a test builds an activity; tearDown only winds down the lifecycle when one
     * exists.
     */
    private ActivityController<ConstituteActivity> controller;

    @Before
    public void setUp() {
        server = WorkTests.start();
        app = RuntimeEnvironment.getApplication();
        // One checked question tagged t1, the same id as the knowledge point that open() passes,
        // so it belongs to that section.
        PrimaryWork.QuestionBean picked = new Gson().fromJson("{\"qsid\":\"801\",\"check\":true,\"tag1\":[{\"tag_id\":\"t1\",\"tag_name\":\"拼音\"}]}",
                PrimaryWork.QuestionBean.class);
        // Posted sticky because the activity only registers during setup, after this post has
        // happened.
        EventBus.getDefault().postSticky(new EventBean("new_question", new ArrayList<>(Collections.singletonList(picked))));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the remaining lifecycle steps so the activity is torn down before the next test
            // builds another.
            controller.pause().stop().destroy();
        }
        // Without this, the sticky questions of one test would still be delivered to the activity
        // of the next.
        EventBus.getDefault().removeAllStickyEvents();
        WorkTests.stop(server);
    }

    /** Opens the paper being built, as the knowledge-point page does after questions are picked. */
    private ConstituteActivity open() {
        // A knowledge point with no children, matching the t1 tag of the question posted in setUp.
        TagsBean.TagBean.SonBeanXX pinyin = new Gson().fromJson("{\"tag_id\":\"t1\",\"tag_name\":\"拼音\",\"son\":[]}", TagsBean.TagBean.SonBeanXX.class);
        Intent intent = new Intent(app, ConstituteActivity.class);
        intent.putExtra("small", true);
        intent.putExtra("child_son", new ArrayList<>(Collections.singletonList(pinyin)));
        // setup() runs create, start and resume, so the extras and the sticky question have been
        // read when the activity is returned.
        controller = Robolectric.buildActivity(ConstituteActivity.class, intent).setup();
        return controller.get();
    }

    /** The trial count arrives from /api/paper/number before the user can hand the paper in. */
    private static void waitForTrialCount(ConstituteActivity activity) {
        // Reads the private number field by reflection and polls until the reply has been stored
        // there, so the click that follows sees the server's count.
        WorkTests.waitUntil(() -> {
            java.lang.reflect.Field f = ConstituteActivity.class.getDeclaredField("number");
            f.setAccessible(true);
            return f.get(activity) != null;
        });
    }

    private static String tip(Dialog dialog) {
        // Both non-VIP tests read the message through this same tip view of the base module's
        // dialog layout.
        return ((TextView) dialog.findViewById(com.belvitro.base.R.id.dialog_tip_tv_tip)).getText().toString();
    }

    @Test
    public void aNonVipUserIsToldHowManyTrialsAreLeft() {
        SharedObj.setUserVip(app, false);
        // The count is a JSON string; its value 2 must show up inside the expected tip text.
        server.put("/api/paper/number", "\"2\"");
        ConstituteActivity activity = open();
        waitForTrialCount(activity);

        activity.findViewById(R.id.constitute_lin_text_ok).performClick();
        // Lets the click handler run and its dialog appear before latestDialog is read.
        WorkTests.idle();

        Dialog offer = WorkTests.latestDialog();
        assertTrue(offer.isShowing());
        assertEquals("还可试用2次，开通vip无限次使用", tip(offer));
        assertEquals("立即开通", ((TextView) offer.findViewById(com.belvitro.base.R.id.dialog_tip_tv_one)).getText().toString());
    }

    @Test
    public void noTrialsLeftOnlyOffersMembership() {
        SharedObj.setUserVip(app, false);
        // A count of 0 selects the used-up message instead of the remaining-trials one.
        server.put("/api/paper/number", "\"0\"");
        ConstituteActivity activity = open();
        waitForTrialCount(activity);

        activity.findViewById(R.id.constitute_lin_text_ok).performClick();
        WorkTests.idle();

        Dialog offer = WorkTests.latestDialog();
        assertEquals("试用机会已用完，开通vip立即无限次使用", tip(offer));
        // Pressing the only offered button must not build the paper, so no /api/paper/add request
        // may be recorded.
        offer.findViewById(com.belvitro.base.R.id.dialog_tip_tv_one).performClick();
        WorkTests.idle();
        assertTrue(server.requests("/api/paper/add").isEmpty());
    }

    @Test
    public void aVipUserBuildsWithoutAskingForTheTrialCount() {
        SharedObj.setUserVip(app, true);
        ConstituteActivity activity = open();
        WorkTests.idle();

        activity.findViewById(R.id.constitute_lin_text_ok).performClick();
        WorkTests.idle();

        // The stub records every request, so an empty list proves the VIP path never asked for the
        // count.
        assertTrue(server.requests("/api/paper/number").isEmpty());
        // Maps "no dialog" and "a ConstituteDialog" to 0 and any other dialog, such as the trial
        // tip, to 1. For example, a shown trial tip gives 1 and the test fails.
        assertEquals(0, WorkTests.latestDialog() == null ? 0 : (WorkTests.latestDialog() instanceof ConstituteDialog ? 0 : 1));
    }

    @Test
    public void aPickedQuestionWithoutTagsIsListedUnderOther() {
        SharedObj.setUserVip(app, true);
        // This question has no tag1 array at all.
        PrimaryWork.QuestionBean untagged = new Gson().fromJson("{\"qsid\":\"802\",\"check\":true}", PrimaryWork.QuestionBean.class);
        // Replaces the tagged question from setUp, so the paper holds only this untagged one.
        EventBus.getDefault().postSticky(new EventBean("new_question", new ArrayList<>(Collections.singletonList(untagged))));
        ConstituteActivity activity = open();
        WorkTests.idle();

        RecyclerView sections = activity.findViewById(R.id.constitute_recy);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would otherwise have nothing to read.
        sections.measure(0, 0);
        sections.layout(0, 0, 1080, 2000);
        // The title joins the section's ordinal and its question count; the untagged question
        // forms the single catch-all section with a count of 1.
        assertEquals("一、其他(共1题)", ((TextView) sections.getChildAt(0).findViewById(R.id.recy_constitute_text)).getText().toString());
    }

    @Test
    public void aMiddleSchoolQuestionWhoseSecondTagIsNoSubTagStaysInThePaper() {
        SharedObj.setUserVip(app, true);
        // The first tag m1 matches the knowledge point passed below, but the second tag m12 is not
        // among m1's sons, which list only m11.
        PrimaryWork.QuestionBean picked = new Gson().fromJson("{\"qsid\":\"803\",\"check\":true,"
                + "\"tag1\":[{\"tag_id\":\"m1\",\"tag_name\":\"阅读\"},{\"tag_id\":\"m12\",\"tag_name\":\"说明文\"}]}", PrimaryWork.QuestionBean.class);
        EventBus.getDefault().postSticky(new EventBean("new_question", new ArrayList<>(Collections.singletonList(picked))));
        TagsBean.TagMiddleBean.SonBeanXX reading = new Gson().fromJson("{\"tag_id\":\"m1\",\"tag_name\":\"阅读\","
                + "\"son\":[{\"tag_id\":\"m11\",\"tag_name\":\"记叙文\"}]}", TagsBean.TagMiddleBean.SonBeanXX.class);
        Intent intent = new Intent(app, ConstituteActivity.class);
        // Only high_son is passed here, with no small flag and no child_son, unlike open().
        intent.putExtra("high_son", new ArrayList<>(Collections.singletonList(reading)));
        controller = Robolectric.buildActivity(ConstituteActivity.class, intent).setup();
        WorkTests.idle();

        RecyclerView sections = controller.get().findViewById(R.id.constitute_recy);
        sections.measure(0, 0);
        sections.layout(0, 0, 1080, 2000);
        // Each section row holds its own nested list of questions.
        RecyclerView questions = sections.getChildAt(0).findViewById(R.id.recy_constitute_recy);
        // One item means the question whose second tag matched no sub-tag was not dropped.
        assertEquals(1, questions.getAdapter().getItemCount());
    }
}
