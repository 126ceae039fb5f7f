// Stand-in for the TinkerPatch hot-patch SDK (com.tinkerpatch.sdk.TinkerPatch): patches come from a
// remote service that is not available here. It keeps the settings and never loads or fetches a patch.
package com.tinkerpatch.sdk;

import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;

import java.util.HashMap;
import java.util.Map;

public class TinkerPatch {
    private static TinkerPatch instance;

    private final TinkerPatchApplicationLike applicationLike;
    private boolean rollbackOnScreenOff;
    private boolean restartOnScreenOff;
    private String appChannel;
    private final Map<String, String> patchConditions = new HashMap<>();
    private int fetchPatchIntervalHours;

    private TinkerPatch(TinkerPatchApplicationLike applicationLike) {
        this.applicationLike = applicationLike;
    }

    public static synchronized TinkerPatch init(TinkerPatchApplicationLike applicationLike) {
        if (instance == null) {
            instance = new TinkerPatch(applicationLike);
        }
        return instance;
    }

    public static TinkerPatch with() {
        if (instance == null) {
            throw new IllegalStateException("TinkerPatch is not initialized");
        }
        return instance;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollback) {
        this.rollbackOnScreenOff = rollback;
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restart) {
        this.restartOnScreenOff = restart;
        return this;
    }

    public TinkerPatch setAppChannel(String channel) {
        this.appChannel = channel;
        return this;
    }

    public TinkerPatch setPatchCondition(String key, String value) {
        patchConditions.put(key, value);
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        this.fetchPatchIntervalHours = hours;
        return this;
    }

    /** No patch is ever loaded, so there is no patch version. */
    public Integer getPatchVersion() {
        return null;
    }

    public TinkerPatch fetchPatchUpdateAndPollWithInterval() {
        return this;
    }
}
