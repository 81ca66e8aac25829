/*
 * Ad listener that makes MainActivity's adView visible once an ad has finished loading; other ad
 * events keep AdListener's default handling.
 */
package app.listener;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.weldemex.gpsspeedo.MainActivity;

public final class ShowViewOnStart extends AdListener {
    public final MainActivity activity;

    public ShowViewOnStart(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
