/*
 * Cancels the dialog whose button was pressed, with the mode fixed at construction picking the
 * handler. Only mode 0 also finishes BillingManager.activity, as the purchase success dialog uses
 * it.
 */
package app.listener;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public CancelDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(mode) {
            case 0:
                dialogCancelled(dialog);
                break;
            case 1:
                rationaleDialogCancelled(dialog);
                break;
            case 2:
                permissionDeniedDialogCancelled(dialog);
                break;
            // Any mode other than 0, 1 or 2 lands here. Modes 1, 2 and every other value behave
            // the same and only cancel the dialog.
            default:
                defaultSettingsDialogCancelled(dialog);
                break;
        }
    }

    private void dialogCancelled(DialogInterface dialog) {
        dialog.cancel();
        // Close activity
        BillingManager.activity.finish();
    }

    private void rationaleDialogCancelled(DialogInterface dialog) {
        dialog.cancel();
    }

    private void permissionDeniedDialogCancelled(DialogInterface dialog) {
        dialog.cancel();
    }

    private void defaultSettingsDialogCancelled(DialogInterface dialog) {
        dialog.cancel();
    }

}
