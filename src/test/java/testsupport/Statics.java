package testsupport;

import java.lang.reflect.Field;

/**
 * Static state that outlives one test in a Robolectric sandbox: SharedObj's cached preferences (of an earlier
 * test's application), EventBus's default bus, the started-activity count behind isAppForeground and
 * ButterKnife's click debounce and the app's own fast-click check. ResetStatics calls reset() before each test.
 */
public final class Statics {

    private Statics() {
    }

    public static void reset() {
        set("com.belvitro.base.utils.SharedObj", "sp", null);
        set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        set("com.belvitro.base.BaseApplication$ActivitiesLife", "startedCount", 0);
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        set("com.belvitro.base.utils.IsOnClickUtil", "lastClickTime", 0L);
    }

    private static void set(String type, String field, Object value) {
        try {
            Field f = Class.forName(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
