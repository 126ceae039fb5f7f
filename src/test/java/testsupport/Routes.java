package testsupport;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/** ARouter keeps static state across the tests of one sandbox: init before, destroy after each test. */
public final class Routes {

    private Routes() {
    }

    public static void init(Application app) {
        ARouter.openDebug();
        ARouter.init(app);
    }

    public static void reset() {
        ARouter.getInstance().destroy();
    }
}
