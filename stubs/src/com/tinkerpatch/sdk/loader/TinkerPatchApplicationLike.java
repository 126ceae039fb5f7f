// Stand-in for the TinkerPatch application delegate (com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike):
// the app has no patched application, so one plain instance stands for it.
package com.tinkerpatch.sdk.loader;

public class TinkerPatchApplicationLike {
    private static final TinkerPatchApplicationLike INSTANCE = new TinkerPatchApplicationLike();

    public static TinkerPatchApplicationLike getTinkerPatchApplicationLike() {
        return INSTANCE;
    }
}
