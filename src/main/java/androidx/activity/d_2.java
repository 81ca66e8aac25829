package androidx.activity;

import android.view.View;

import app.listener.ActionClickListener;

import com.weldemex.gpsspeedo.LocationService;
import com.weldemex.gpsspeedo.MainActivity;
import com.weldemex.gpsspeedo.R;

import y4.b_2;

/**
 * Kind 19 opens MainActivity's info dialog after 5 s of searching. Kind 20 is LocationService's
 * fix timeout: no gps fix for 2.5 s returns to searching.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                MainActivity activity = (MainActivity) target;
                if (activity.infoDialog != null && activity.infoDialog.isShowing()) break;
                b_2 builder = new b_2(activity);
                View info = View.inflate(activity, R.layout.info_dialog, null);
                info.findViewById(R.id.btn_info_ok).setOnClickListener(new ActionClickListener(activity, 3));
                builder.u(info);
                activity.infoDialog = builder.k();
                MainActivity.autoDismissDialog = true;
                activity.infoDialog.show();
                break; }
            default: {
                LocationService.hasFix = false;
                ((LocationService) target).setGpsStatus(3);
            }
        }
    }
}
