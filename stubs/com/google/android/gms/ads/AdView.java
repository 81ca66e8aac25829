// Stand-in for the Mobile Ads SDK's banner view: loading shows a plain placeholder banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the request: the placeholder banner shows and the listener hears that it loaded. */
    public void loadAd(AdRequest request) {
        this.request = request;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** Resuming refreshes a banner that was requested before. */
    public void resume() {
        if (request != null) {
            loadAd(request);
        }
    }
}
