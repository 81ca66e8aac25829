/*
 * Robolectric tests of when MainActivity shows its banner ad. Each test starts from the statics
 * that Host.reset clears, stores a run count or the show-ads flag in the shared preferences, and
 * starts the activity through the launcher intent. It then checks the AdView's visibility, text or
 * parent.
 */
package com.weldemex.gpsspeedo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        Host.reset();
    }

    /** Each start that stops counts a run; the banner loads and shows from the fourth start on. */
    @Test
    public void bannerShowsFromTheFourthStart() {
        // Each controller goes through stop before the next build, because the stop is what counts
        // the run.
        for (int start = 1; start <= 4; start++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Host.launchIntent()).setup();
            MainActivity main = controller.get();
            assertEquals(start == 4 ? View.VISIBLE : View.GONE, main.adView.getVisibility());
            assertEquals(start == 4 ? "Ad" : "", Host.text(main.adView));
            controller.pause().stop().destroy();
        }
    }

    /** onStart's resumeAds reaches the AdView, which refreshes its banner. */
    @Test
    public void resumeAdsRefreshesTheBanner() {
        // Three stored runs stand for three earlier starts, so this start is the fourth and shows
        // ads.
        Host.prefs().edit().putInt("pref_key_no_runs", 3).commit();
        MainActivity main = Host.start();
        main.adView.setVisibility(View.GONE);
        main.adManager.resumeAds();
        assertEquals(View.VISIBLE, main.adView.getVisibility());
    }

    @Test
    public void adsOffRemovesTheAdView() {
        Host.prefs().edit().putBoolean("pref_key_show_ads", false).commit();
        MainActivity main = Host.start();
        // With ads off, the view is taken out of the layout rather than hidden, so its parent is
        // null.
        assertNull(main.adView.getParent());
    }
}
