// Stand-in for the Mobile Ads SDK's task that starts ads off the calling thread.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class InitializeTask implements Runnable {
    private final MobileAdsSettingManager manager;
    private final Context context;

    public InitializeTask(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
