package com.belvitro.chinesestudy.my.mylocus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import testsupport.Idle;
import testsupport.Routes;

/** The golden-fruit page's tabs switch between the fruit, the rank and the locus pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyLocusActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void aTabShowsItsPage() throws Exception {
        MyLocusActivity activity = Robolectric.buildActivity(MyLocusActivity.class, new Intent(app, MyLocusActivity.class)).setup().get();
        ViewPager pages = (ViewPager) activity.findViewById(R.id.mylocus_vp);
        Idle.click(activity.findViewById(R.id.mylocus_rb_rank));
        assertEquals(1, pages.getCurrentItem());
        Idle.click(activity.findViewById(R.id.mylocus_rb_locus));
        assertEquals(2, pages.getCurrentItem());
    }
}
