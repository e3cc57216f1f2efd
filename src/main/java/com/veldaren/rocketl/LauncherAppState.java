package com.veldaren.rocketl;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.veldaren.rocketl.experiments.ExperimentManager;

/** Launcher-wide state: the experiment flags and the device profile. */
public class LauncherAppState {
    private static LauncherAppState instance;

    private final ExperimentManager experimentManager;
    private final InvariantDeviceProfile invariantDeviceProfile;

    private LauncherAppState() {
        experimentManager = new ExperimentManager(FirebaseRemoteConfig.getInstance());
        invariantDeviceProfile = new InvariantDeviceProfile(LauncherApp.application);
    }

    public static synchronized LauncherAppState getInstance() {
        if (instance == null) instance = new LauncherAppState();
        return instance;
    }

    public ExperimentManager getExperimentManager() {
        return experimentManager;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return invariantDeviceProfile;
    }
}
