/*
 * Any click finishes OnupdateActivity. The clicked view is ignored, so one instance could serve
 * several buttons.
 */
package speedo.ui.listener;

import android.view.View;

import com.weldemex.gpsspeedo.OnupdateActivity;

public final class GotItClickListener implements View.OnClickListener {
    public final OnupdateActivity activity;

    public GotItClickListener(OnupdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
