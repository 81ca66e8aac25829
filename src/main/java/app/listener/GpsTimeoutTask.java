/*
 * One Runnable class serves two delayed jobs, chosen by kind. Kind 19 casts its target to
 * MainActivity and builds and shows the info dialog. Any other kind casts its target to
 * LocationService, marks the fix as lost and sets the status back to searching. The target must
 * match the type that kind implies, or the cast throws ClassCastException.
 */
package app.listener;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.weldemex.gpsspeedo.LocationService;
import com.weldemex.gpsspeedo.MainActivity;
import com.weldemex.gpsspeedo.R;

/**
 * Kind 19 opens MainActivity's info dialog after 5 s of searching. Kind 20 is LocationService's
 * fix timeout: no gps fix for 2.5 s returns to searching.
 */
public final class GpsTimeoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public GpsTimeoutTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                MainActivity activity = (MainActivity) target;
                // If a dialog is already on screen it is kept, so repeated posts do not stack a
                // second one.
                if (activity.infoDialog != null && activity.infoDialog.isShowing()) break;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                View info = View.inflate(activity, R.layout.info_dialog, null);
                info.findViewById(R.id.btn_info_ok).setOnClickListener(new ActionClickListener(activity, 3));
                builder.setView(info);
                activity.infoDialog = builder.create();
                // The flag is static, so it is shared by every MainActivity instance and outlives
                // this one.
                MainActivity.autoDismissDialog = true;
                activity.infoDialog.show();
                break; }
            // Every kind other than 19 lands here, not only 20.
            default: {
                // hasFix is cleared before setGpsStatus, so the status change runs with the fix
                // already marked lost.
                LocationService.hasFix = false;
                ((LocationService) target).setGpsStatus(3);
            }
        }
    }
}
