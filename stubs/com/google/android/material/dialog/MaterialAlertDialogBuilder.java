// Stand-in for Material's MaterialAlertDialogBuilder: collects a view, the cancelable flag and buttons for an AppCompat AlertDialog.
package com.google.android.material.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder {
    public final Context context;
    public View view;
    public boolean cancelable = true;
    public DialogInterface.OnClickListener positiveListener;
    public int negativeTextId;
    public DialogInterface.OnClickListener negativeListener;

    public MaterialAlertDialogBuilder(Context context) {
        this.context = context;
    }

    public MaterialAlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public MaterialAlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** The positive button, labelled OK. */
    public MaterialAlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public MaterialAlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        negativeTextId = textId;
        negativeListener = listener;
        return this;
    }

    /**
     * Unlike Material's builder, no Material theme or background is applied, and a button is added
     * only when its listener is non-null.
     */
    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog(context);
        dialog.setView(view);
        dialog.setCancelable(cancelable);
        if (positiveListener != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok), positiveListener);
        if (negativeListener != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(negativeTextId), negativeListener);
        return dialog;
    }
}
