// Stand-in for Material's exposed-dropdown text field delegate: opens and closes the field's list.
package textfield;

import android.widget.AutoCompleteTextView;

public class DropdownDelegate {
    public final AutoCompleteTextView field;
    public long popupShownAt;
    public boolean popupDirty;

    public DropdownDelegate(AutoCompleteTextView field) {
        this.field = field;
    }

    public void togglePopup() {
        if (popupDirty) return;
        if (field.isPopupShowing()) field.dismissDropDown();
        else field.showDropDown();
    }
}
