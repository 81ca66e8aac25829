// Stand-in for Material's Snackbar: a bar at the bottom of the window's content.
package i5;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class n_2 {
    public final ViewGroup a;
    public final LinearLayout b;
    public final int c;

    public n_2(ViewGroup parent, CharSequence text, int duration) {
        a = parent;
        c = duration;
        b = new LinearLayout(parent.getContext());
        b.setBackgroundColor(Color.DKGRAY);
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setPadding(24, 24, 24, 24);
        b.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** -1 shows the bar for a short time, -2 until it is dismissed. */
    public static n_2 f(View view, CharSequence text, int duration) {
        return new n_2((ViewGroup) view.getRootView().findViewById(android.R.id.content), text, duration);
    }

    /** An OK action that runs the listener and dismisses the bar. */
    public n_2 g(View.OnClickListener listener) {
        Button action = new Button(a.getContext());
        action.setText(android.R.string.ok);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            a.removeView(b);
        });
        b.addView(action);
        return this;
    }

    public void h() {
        a.addView(b, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (c == -1) b.postDelayed(() -> a.removeView(b), 1500);
    }
}
