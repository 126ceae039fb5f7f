/*
 * Checks the load/content/error behaviour that BaseActivity adds, using the smallest MVP activity
 * that fits its generic types. Building the activity and idling the main looper should trigger one
 * load. showError should reveal the error view with the exception's text, and tapping that view
 * should load again.
 */
package com.belvitro.base.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.R;
import com.belvitro.base.api.ResultException;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import testsupport.Routes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {

    /**
     * Binds MvpLceView to String so that the presenter and the activity below have a concrete data
     * type.
     */
    public interface LceView extends MvpLceView<String> {
    }

    public static class LcePresenter extends BasePresenter<LceView, String> {
    }

    /**
     * loadData only counts its calls; the test reads that count to see when BaseActivity asks for
     * a load.
     */
    public static class LceActivity extends BaseActivity<View, String, LceView, LcePresenter> implements LceView {
        int loads;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Supplies a content layout; the test later reads errorView and its error_tv_tips text
            // view.
            setContentView(R.layout.fragment_empty);
        }

        @Override
        public LcePresenter createPresenter() {
            return new LcePresenter();
        }

        @Override
        public void setData(String data) {
        }

        @Override
        public void loadData(boolean pullToRefresh) {
            loads++;
        }
    }

    @Before
    public void setUp() {
        Routes.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Routes.reset();
    }

    @Test
    public void loadsOnceCreatedShowsServerErrorAndReloadsOnTap() {
        LceActivity activity = Robolectric.buildActivity(LceActivity.class).setup().get();
        // Runs the tasks posted to the main looper so that the first load has taken place before
        // the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.loads);

        // A ResultException with code 404 and a message; false means this is not a pull-to-refresh
        // error.
        activity.showError(new ResultException(404, "暂无数据"), false);
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        assertEquals("暂无数据", ((TextView) activity.errorView.findViewById(R.id.error_tv_tips)).getText().toString());

        // A tap on the error view should ask for a fresh load, which raises the count from 1 to 2.
        activity.errorView.performClick();
        assertEquals(2, activity.loads);
    }
}
