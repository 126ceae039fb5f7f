package com.belvitro.homework.dodo.question;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.test.afterclass.TestCatograyFragmentTest;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.shopping.ShopTests;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The after-class matching question. */
@RunWith(RobolectricTestRunner.class)
public class AfterMatchQuestionFragmentTest {

    @Test
    public void nextOnAQuestionNeverAnsweredAsksForAnAnswer() {
        FragmentActivity host = Robolectric.buildActivity(TestCatograyFragmentTest.Host.class).setup().get();
        AfterMatchQuestionFragment page = open(host);

        page.getView().findViewById(R.id.match_text_next).performClick();
        WorkTests.idle();

        assertEquals("请先填写答案", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextAfterRemovingALineAsksForAnAnswer() {
        FragmentActivity host = Robolectric.buildActivity(TestCatograyFragmentTest.Host.class).setup().get();
        AfterMatchQuestionFragment page = open(host);
        ShopTests.layout(host.getWindow().getDecorView());
        WorkTests.waitUntil(() -> page.mPreViewHeightRight.size() == 2);
        RecyclerView left = page.getView().findViewById(R.id.recyclerview_match_question);
        RecyclerView right = page.getView().findViewById(R.id.recyclerview_match_answer);
        ShopTests.tap(left, left.getChildAt(0));
        ShopTests.tap(right, right.getChildAt(0));
        ShopTests.tap(left, left.getChildAt(1));
        ShopTests.tap(right, right.getChildAt(1));
        ShopTests.tap(left, left.getChildAt(1));

        page.getView().findViewById(R.id.match_text_next).performClick();
        WorkTests.idle();

        assertEquals("请先填写答案", ShadowToast.getTextOfLatestToast());
    }

    /** Adds a two-pair matching question, never answered, to host. */
    private static AfterMatchQuestionFragment open(FragmentActivity host) {
        TestQuestion.QuestionBean bean = new Gson().fromJson("{\"qs_id\":201,\"qtitle\":\"1.连一连\",\"qtype\":\"lianxian\","
                + "\"qcontent\":[[\"春\",\"秋\"],[\"暖\",\"凉\"]],\"answer\":[\"3\",\"4\"]}", TestQuestion.QuestionBean.class);
        bean.setLianxianAnswer((List<String>) bean.getAnswer());
        AfterMatchQuestionFragment page = AfterMatchQuestionFragment.newInstance(bean, 0, false);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, page).commitNow();
        return page;
    }
}
