/*
 * Robolectric tests of the remove-ads path. store() registers and binds a Play Store billing
 * service so that BillingManager's client can connect when MainActivity starts. store() must
 * therefore run before Host.start for that start to connect. The tests check the client's
 * connectionState, BillingManager.items and whether settings lists a remove-ads row. After a click
 * on that row, they check the show-ads flag and the success dialog's title.
 */
package com.weldemex.gpsspeedo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.ListView;

import app.listener.BillingManager;

import com.android.billingclient.api.BillingClientImpl;
import com.android.vending.billing.InAppBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * The product id passed to pay and own.
     */
    static final String PRODUCT = "gpsspeedo_adfree_01";
    static final ComponentName STORE = new ComponentName("com.android.vending", InAppBillingService.class.getName());

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The host's part: the Play Store's billing service, found and bound as Android would. */
    static InAppBillingService store() {
        InAppBillingService store = Robolectric.setupService(InAppBillingService.class);
        ShadowPackageManager packages = shadowOf(Host.app().getPackageManager());
        // Without the registered service and its intent filter, the bind intent resolves to
        // nothing, as in noStoreLeavesBillingUnavailable.
        packages.addServiceIfNotPresent(STORE);
        packages.addIntentFilterForService(STORE, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // Any bindService call for this component receives the store's binder, so the client's
        // connection gets it.
        shadowOf(Host.app()).setComponentNameAndServiceForBindService(STORE, store.onBind(null));
        return store;
    }

    static boolean showAds() {
        // The default is true, so a missing key reads as ads on.
        return Host.prefs().getBoolean("pref_key_show_ads", true);
    }

    /** MainActivity's settings icon opens the settings screen. */
    static SettingsActivity settings(MainActivity main) {
        main.settingsIcon.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Idling lets the settings list lay out, so its rows exist for removeAdsRow.
        Host.idle(0);
        return settings;
    }

    static ListView list(SettingsActivity settings) {
        // The settings list is the first child of the R.id.settings container.
        return (ListView) ((ViewGroup) settings.findViewById(R.id.settings)).getChildAt(0);
    }

    /** The settings list's row that shows the remove-ads entry, or -1. */
    static int removeAdsRow(SettingsActivity settings) {
        ListView list = list(settings);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's view is built fresh from the adapter and searched for the title text. A
            // row whose views are not visible counts as absent.
            if (Host.shows(list.getAdapter().getView(i, null, list), settings.getString(R.string.settings_remove_ads_title))) return i;
        }
        return -1;
    }

    /** A click on the remove-ads row, then the owned-purchases query in the background and its answer. */
    static void clickRemoveAds(SettingsActivity settings) throws Exception {
        ListView list = list(settings);
        int row = removeAdsRow(settings);
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        // This blocks until an empty task on the client's executor has run, then idles the main
        // looper so that results posted back from the query can run.
        BillingManager.billingClient.executor.submit(() -> { }).get();
        Host.idle(0);
    }

    static String dialogTitle() {
        return Host.text(ShadowDialog.getLatestDialog().findViewById(R.id.iap_success_title));
    }

    @Test
    public void noStoreLeavesBillingUnavailable() {
        MainActivity main = Host.start();
        // State 0 is disconnected. With no store, items stays null and settings shows no
        // remove-ads row.
        assertEquals(0, BillingManager.billingClient.connectionState);
        assertNull(BillingManager.items);
        assertEquals(-1, removeAdsRow(settings(main)));
    }

    @Test
    public void storeConnectsAndSettingsOfferRemoveAds() {
        store();
        MainActivity main = Host.start();
        assertTrue(BillingManager.billingClient.isReady());
        // assertSame requires items to be the very same purchases list that the OK setup assigned.
        assertSame(main.adManager.purchases, BillingManager.items);
        assertTrue(removeAdsRow(settings(main)) >= 0);
    }

    @Test
    public void unpaidBuyIsTurnedDownAndAdsStay() throws Exception {
        store();
        clickRemoveAds(settings(Host.start()));
        // No dialog opens and the show-ads flag keeps its default true.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(showAds());
    }

    @Test
    public void paidBuyRemovesAds() throws Exception {
        // pay makes the store accept the coming buy. Three stored runs make this the fourth start,
        // which shows ads, so the test can later check that the AdView is gone.
        store().pay(PRODUCT);
        Host.prefs().edit().putInt("pref_key_no_runs", 3).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Host.launchIntent()).setup();
        MainActivity main = controller.get();
        // Idling lets the billing connection started during setup complete before settings opens.
        Host.idle(0);
        SettingsActivity settings = settings(main);
        clickRemoveAds(settings);
        assertFalse(showAds());
        assertEquals(main.getString(R.string.dialog_iap_success_title), dialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        // The success dialog's positive button finishes the settings screen.
        assertTrue(settings.isFinishing());

        // Coming back to MainActivity rereads the show-ads flag. The AdView is gone, and the
        // settings intent carries showAdPreference false.
        controller.pause().stop().restart().resume();
        assertNull(main.findViewById(R.id.adView));
        main.settingsIcon.performClick();
        assertFalse(shadowOf(main).getNextStartedActivity().getBooleanExtra("showAdPreference", true));
    }

    @Test
    public void ownedProductShowsAlreadyOwned() throws Exception {
        // own marks the product as already bought, so the owned-purchases query finds it and no
        // billing flow starts.
        store().own(PRODUCT);
        SettingsActivity settings = settings(Host.start());
        clickRemoveAds(settings);
        assertFalse(showAds());
        assertEquals(settings.getString(R.string.dialog_iap_success_title_already_owned), dialogTitle());
    }

    /** Closing ends the connection; the next start builds a new client in place of the closed one. */
    @Test
    public void closingEndsConnectionAndNextStartReconnects() {
        store();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Host.launchIntent()).setup();
        Host.idle(0);
        BillingClientImpl closed = BillingManager.billingClient;
        controller.get().finish();
        controller.pause().stop();
        // State 3 is closed. Finishing and stopping the activity also unbinds exactly one service
        // connection and clears BillingManager's activity and windowView.
        assertEquals(3, closed.connectionState);
        assertEquals(1, shadowOf(Host.app()).getUnboundServiceConnections().size());
        assertNull(BillingManager.activity);
        assertNull(BillingManager.windowView);

        Host.start();
        // The next start builds a new client in place of the closed one, and that client connects.
        assertNotSame(closed, BillingManager.billingClient);
        assertTrue(BillingManager.billingClient.isReady());
    }

    /** A client still connecting is replaced; a connected one is kept. */
    @Test
    public void connectingClientIsReplacedConnectedKept() {
        MainActivity main = Host.start();
        // The store is registered only after the first start, whose client found no store. This
        // onResume builds a client that now finds it.
        store();
        main.adManager.onResume();
        BillingClientImpl connecting = BillingManager.billingClient;
        // State 1 is connecting; the bind completes only when the looper runs.
        assertEquals(1, connecting.connectionState);
        // A second onResume while the client is still connecting discards it for a new one.
        main.adManager.onResume();
        assertNotSame(connecting, BillingManager.billingClient);
        Host.idle(0);
        BillingClientImpl connected = BillingManager.billingClient;
        assertTrue(connected.isReady());
        main.adManager.onResume();
        // Once connected, onResume keeps the same client.
        assertSame(connected, BillingManager.billingClient);
    }

    @Test
    public void refusedBindLeavesBillingUnavailable() {
        store();
        // The store service exists but refuses the bind. The client ends disconnected with no
        // items, as when no store is installed.
        shadowOf(Host.app()).declareComponentUnbindable(STORE);
        Host.start();
        assertEquals(0, BillingManager.billingClient.connectionState);
        assertNull(BillingManager.items);
    }
}
