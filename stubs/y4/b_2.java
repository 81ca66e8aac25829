// Stand-in for Material's MaterialAlertDialogBuilder: collects a view, the cancelable flag and buttons for an f.k_2.
package y4;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import f.k_2;

public class b_2 {
    public final Context a;
    public View b;
    public boolean c = true;
    public DialogInterface.OnClickListener d;
    public int e;
    public DialogInterface.OnClickListener f;

    public b_2(Context context) {
        a = context;
    }

    public b_2 u(View view) {
        b = view;
        return this;
    }

    public b_2 o(boolean cancelable) {
        c = cancelable;
        return this;
    }

    /** The positive button, labelled OK. */
    public b_2 r(DialogInterface.OnClickListener listener) {
        d = listener;
        return this;
    }

    public b_2 q(int textId, DialogInterface.OnClickListener listener) {
        e = textId;
        f = listener;
        return this;
    }

    public k_2 k() {
        k_2 dialog = new k_2(a);
        dialog.setView(b);
        dialog.setCancelable(c);
        if (d != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.getText(android.R.string.ok), d);
        if (f != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.getText(e), f);
        return dialog;
    }
}
