// Stand-in for AppCompat's AlertDialog, over android.app.AlertDialog.
package f;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class k_2 extends AlertDialog {
    public k_2(Context context) {
        super(context);
    }

    public View i(int id) {
        return findViewById(id);
    }
}
