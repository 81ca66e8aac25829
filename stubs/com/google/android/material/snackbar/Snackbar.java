// Stand-in for Material's Snackbar: a bar at the bottom of the window's content.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;

    public final ViewGroup parent;
    public final LinearLayout bar;
    public final int duration;

    public Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new LinearLayout(parent.getContext());
        bar.setBackgroundColor(Color.DKGRAY);
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setPadding(24, 24, 24, 24);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** LENGTH_SHORT shows the bar for a short time, LENGTH_INDEFINITE until it is dismissed. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        // Material walks up to the nearest CoordinatorLayout or content frame; this stub always
        // takes the root's content view.
        return new Snackbar((ViewGroup) view.getRootView().findViewById(android.R.id.content), text, duration);
    }

    /** An OK action that runs the listener and dismisses the bar. */
    public Snackbar setAction(View.OnClickListener listener) {
        Button action = new Button(parent.getContext());
        action.setText(android.R.string.ok);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            parent.removeView(bar);
        });
        bar.addView(action);
        return this;
    }

    /**
     * Unlike Material, shows are not queued or animated; each adds a bar at once.
     */
    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration == LENGTH_SHORT) bar.postDelayed(() -> parent.removeView(bar), 1500);
    }
}
