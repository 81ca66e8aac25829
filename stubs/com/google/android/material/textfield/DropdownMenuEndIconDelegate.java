// Stand-in for Material's exposed-dropdown text field delegate: opens and closes the field's list.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class DropdownMenuEndIconDelegate {
    public final AutoCompleteTextView field;
    public long popupShownAt;
    public boolean popupDirty;

    public DropdownMenuEndIconDelegate(AutoCompleteTextView field) {
        this.field = field;
    }

    public void togglePopup() {
        if (popupDirty) return;
        if (field.isPopupShowing()) field.dismissDropDown();
        else field.showDropDown();
    }
}
