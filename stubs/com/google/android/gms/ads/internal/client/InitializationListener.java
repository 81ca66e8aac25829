// Stand-in for the Mobile Ads SDK's start listener: marks the start of ads as finished.
package com.google.android.gms.ads.internal.client;

public final class InitializationListener {
    private final MobileAdsSettingManager manager;

    public InitializationListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitializationFinished() {
        synchronized (manager.stateLock) {
            manager.initializing = false;
            manager.initialized = true;
        }
    }
}
