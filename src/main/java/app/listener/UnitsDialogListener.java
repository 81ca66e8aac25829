/*
 * When the units dialog's button is pressed, saves the checked choice as "metric", "imperial" or
 * "nautical" in the units preference. It then prompts to enable GPS if the location service is
 * known and GPS is off.
 */
package app.listener;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.weldemex.gpsspeedo.LocationService;
import com.weldemex.gpsspeedo.MainActivity;
import com.weldemex.gpsspeedo.R;

final public class UnitsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final RadioGroup radioGroup;

    public UnitsDialogListener(MainActivity activity, RadioGroup radioGroup) {
        this.activity = activity;
        this.radioGroup = radioGroup;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String units;
        // Any other id, including -1 when no button is checked, falls back to "metric".
        if(radioGroup.getCheckedRadioButtonId() == R.id.radioButton_metric)
            units = "metric";
        else if(radioGroup.getCheckedRadioButtonId() == R.id.radioButton_imperial)
            units = "imperial";
        else if(radioGroup.getCheckedRadioButtonId() == R.id.radioButton_nautical)
            units = "nautical";
        else
            units = "metric";
        // commit() stores the choice synchronously, before the GPS prompt can appear.
        activity.prefsEditor.putString(activity.getString(R.string.pref_key_units), units).commit();
        if(activity.locationService != null) {
            if(!LocationService.gpsEnabled) {
                activity.showEnableGpsDialog();
            }
        }
    }
}
