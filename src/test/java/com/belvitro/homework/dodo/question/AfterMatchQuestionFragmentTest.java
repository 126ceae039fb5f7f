/*
 * Checks the next button of AfterMatchQuestionFragment on the two-pair matching question built
 * from MATCH. A page is hosted either alone, in TestCatograyFragmentTest.Host through open, or as
 * the first page of an AfterClassFragment pager of three questions. The view is laid out with
 * ShopTests.layout, and lines are drawn by drawStraightLines, which taps a left row and then the
 * right row beside it. Next with an incomplete set of lines raises a toast asking for an answer; a
 * complete set records the student's answer on the question bean and hides the button.
 */
package com.belvitro.homework.dodo.question;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvitro.homework.R;
import com.belvitro.homework.afterclass.AfterClassFragment;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.test.afterclass.TestCatograyFragmentTest;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.shopping.ShopTests;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The after-class matching question. */
@RunWith(RobolectricTestRunner.class)
public class AfterMatchQuestionFragmentTest {

    /** A two-pair matching question, never answered. */
    private static final String MATCH = "{\"qs_id\":201,\"qtitle\":\"1.连一连\",\"qtype\":\"lianxian\","
            + "\"qcontent\":[[\"春\",\"秋\"],[\"暖\",\"凉\"]],\"answer\":[\"3\",\"4\"]}";

    @Test
    public void nextOnAQuestionNeverAnsweredAsksForAnAnswer() {
        // The host activity supplies the fragmentContainer view that the page is added into.
        FragmentActivity host = Robolectric.buildActivity(TestCatograyFragmentTest.Host.class).setup().get();
        AfterMatchQuestionFragment page = open(host);

        // No row was tapped, so the page holds no lines at all.
        page.getView().findViewById(R.id.match_text_next).performClick();
        // Runs the click's posted work so that the toast exists before it is read.
        WorkTests.idle();

        assertEquals("请先填写答案", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextAfterRemovingALineAsksForAnAnswer() {
        FragmentActivity host = Robolectric.buildActivity(TestCatograyFragmentTest.Host.class).setup().get();
        AfterMatchQuestionFragment page = open(host);
        drawStraightLines(host, page);
        RecyclerView left = page.getView().findViewById(R.id.recyclerview_match_question);
        // Tapping the already linked second left row again takes its line away, leaving one of the
        // two pairs joined.
        ShopTests.tap(left, left.getChildAt(1));

        page.getView().findViewById(R.id.match_text_next).performClick();
        WorkTests.idle();

        assertEquals("请先填写答案", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionComeBackToIsHandedInOnceItsLinesAreDrawnAgain() {
        FragmentActivity host = Robolectric.buildActivity(TestCatograyFragmentTest.Host.class).setup().get();
        // Three questions with the matching one first and two choice questions after it, so the
        // pager has pages to leave to and come back from.
        TestQuestion test = new Gson().fromJson("{\"count\":3,\"question\":[" + MATCH + ","
                + "{\"qs_id\":202,\"qtitle\":\"2.秋\",\"qtype\":\"choice\",\"qcontent\":[\"A. qiū\",\"B. qiú\"],\"answer\":\"A\",\"choiceAnswer\":\"A\"},"
                + "{\"qs_id\":203,\"qtitle\":\"3.天\",\"qtype\":\"choice\",\"qcontent\":[\"A. tiān\",\"B. tián\"],\"answer\":\"A\",\"choiceAnswer\":\"A\"}]}", TestQuestion.class);
        // As open does for a lone page, the expected answer list ["3","4"] is copied into the
        // lianxian answer before the fragment is built.
        test.getQuestion().get(0).setLianxianAnswer((List<String>) test.getQuestion().get(0).getAnswer());
        // Index 0 makes the pager start on the matching question.
        AfterClassFragment work = AfterClassFragment.newInstance(test, 0, false);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, work).commitNow();
        ShopTests.layout(host.getWindow().getDecorView());
        AfterMatchQuestionFragment page = null;
        // The pager's pages are child fragments of work, so the matching page is found among them
        // by type.
        for (Fragment f : work.getChildFragmentManager().getFragments()) {
            if (f instanceof AfterMatchQuestionFragment) {
                page = (AfterMatchQuestionFragment) f;
            }
        }
        drawStraightLines(host, page);

        ViewPager pager = work.getView().findViewById(R.id.viewpager_work);
        // Jumping two pages away and straight back, without animation, exercises the return to the
        // page; its lines are then drawn anew before next is clicked.
        pager.setCurrentItem(2, false);
        WorkTests.idle();
        pager.setCurrentItem(0, false);
        WorkTests.idle();
        drawStraightLines(host, page);
        page.getView().findViewById(R.id.match_text_next).performClick();
        WorkTests.idle();

        // Straight lines give the answer held in MATCH, so the recorded student answer equals
        // ["3","4"].
        assertEquals(Arrays.asList("3", "4"), test.getQuestion().get(0).getLianxianUsAnswer());
        // After hand-in, next is hidden.
        assertEquals(View.GONE, page.getView().findViewById(R.id.match_text_next).getVisibility());
    }

    /** Joins each left row of page to the right row beside it. */
    private static void drawStraightLines(FragmentActivity host, AfterMatchQuestionFragment page) {
        // Layout first, so that the rows have positions the taps can hit.
        ShopTests.layout(host.getWindow().getDecorView());
        // Waits until mPreViewHeightRight has two entries, one for each right row of MATCH, before
        // any row is tapped.
        WorkTests.waitUntil(() -> page.getView() != null && page.mPreViewHeightRight.size() == 2);
        RecyclerView left = page.getView().findViewById(R.id.recyclerview_match_question);
        RecyclerView right = page.getView().findViewById(R.id.recyclerview_match_answer);
        // Each pair is a left tap followed by a right tap: row 0 with row 0, then row 1 with row
        // 1.
        ShopTests.tap(left, left.getChildAt(0));
        ShopTests.tap(right, right.getChildAt(0));
        ShopTests.tap(left, left.getChildAt(1));
        ShopTests.tap(right, right.getChildAt(1));
    }

    /** Adds a two-pair matching question, never answered, to host. */
    private static AfterMatchQuestionFragment open(FragmentActivity host) {
        TestQuestion.QuestionBean bean = new Gson().fromJson(MATCH, TestQuestion.QuestionBean.class);
        // The JSON answer is an array, hence the cast of getAnswer to List<String>.
        bean.setLianxianAnswer((List<String>) bean.getAnswer());
        AfterMatchQuestionFragment page = AfterMatchQuestionFragment.newInstance(bean, 0, false);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, page).commitNow();
        return page;
    }
}
