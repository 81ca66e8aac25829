// Stand-in for the Mobile Ads SDK's settings manager: the process-wide start state of ads.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.vl;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object stateLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final Object serviceLock = new Object();
    /** The settings service; in the stand-in the manager serves itself. */
    public MobileAdsSettingManager service;
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();
    private InitializationListener listener;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public void connect(Context context) throws RemoteException {
        service = this;
    }

    public void addInitializationListener(InitializationListener listener) throws RemoteException {
        this.listener = listener;
    }

    /** The stand-in has no mediation adapters to create. */
    public void setvl(vl adapterCreator) throws RemoteException {
    }

    /** The placeholder banner has no request configuration to apply. */
    public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
    }

    /** Starts ads (nothing to load for placeholder banners) and reports the start as finished. */
    public void initialize(Context context) {
        listener.onInitializationFinished();
    }
}
