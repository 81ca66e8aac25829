/*
 * Builds MainActivity from the launcher intent on a 411×800 dp screen with native graphics. It
 * prints each visible text and each id'd leaf view, then lists the activities started over the
 * screen. Last, it saves a PNG of the window with any showing dialog drawn centred on top.
 * LocationService is bound before the activity is built, so the activity's start request can be
 * passed on to that bound service. Running with -Dgrant=true grants location and notification
 * permissions first.
 */
package com.weldemex.gpsspeedo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start command (README): MainActivity from the launcher intent, with Robolectric as its host.
 * Not a test: surefire runs it only when named with -Dtest=StartMain.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp")
public class StartMain {
    @Test
    public void start() throws Exception {
        Host.frames();
        ServiceController<LocationService> service = Host.bindService();
        // Boolean.getBoolean is true only when the system property "grant" equals "true", ignoring
        // case.
        if (Boolean.getBoolean("grant")) {
            shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.POST_NOTIFICATIONS);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, Host.launchIntent()).setup().get();
        Host.idle(0);
        // Robolectric records started services instead of running them, so any start request for
        // LocationService is handed to the bound controller's startCommand.
        Intent started = shadowOf(Host.app()).getNextStartedService();
        if (started != null) service.withIntent(started).startCommand(0, 1);
        Host.idle(0);

        View root = activity.getWindow().getDecorView();
        System.out.println("== The screen shows ==");
        print(root);
        for (String name : Host.started(activity)) System.out.println("Started over it: " + name);
        // The size is taken after setup and layout; a zero width or height would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View over = dialog.getWindow().getDecorView();
            System.out.println("== A dialog over it shows ==");
            print(over);
            // Centres the dialog. For example, a 1080-wide root and an 880-wide dialog shift the
            // canvas 100 px right.
            canvas.translate((root.getWidth() - over.getWidth()) / 2f, (root.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        // The path is relative to the working directory, and try-with-resources closes the file
        // even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/main-screen.png");
    }

    private static void print(View view) {
        // Invisible or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Masking drops alpha, so 0xFF00FF00 prints as #00FF00. Empty text views print
            // nothing.
            if (text.length() > 0) System.out.printf("%s: %s (#%06X)%n", view.getClass().getSimpleName(), text.getText(),
                    text.getCurrentTextColor() & 0xFFFFFF);
        } else if (view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
            // Leaves without text are named by their resource entry. ViewGroups are not printed
            // themselves, only walked into below.
            System.out.println(view.getClass().getSimpleName() + ": " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
