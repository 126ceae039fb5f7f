package testsupport;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric runs this in the sandbox before each test (registered in META-INF/services), so no test
 * meets the static state that an earlier test class left, whatever order the classes run in.
 */
public final class ResetStatics implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Statics.reset();
    }
}
