package testsupport;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs this in the sandbox before each test (registered in META-INF/services), so no test
 * meets the static state that an earlier test class left, whatever order the classes run in. ARouter is
 * dropped too: App's onCreate inits it, and a test that never destroys it would leave the next test's
 * routes starting activities on the earlier application.
 */
public final class ResetStatics implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Statics.reset();
        if (ReflectionHelpers.<Boolean>getStaticField(ARouter.class, "hasInit")) {
            ARouter.getInstance().destroy();
        }
    }
}
