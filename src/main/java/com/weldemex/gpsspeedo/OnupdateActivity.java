/*
 * Shows the on-update notice: onCreate opens the private preferences file and an editor on it,
 * inflates the layout, finds the don't-show-again check box and got-it button, and gives this
 * activity to GotItClickListener as the button's click handler.
 */
package com.weldemex.gpsspeedo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import speedo.ui.listener.GotItClickListener;

/**
 * Shows the on-update notice to the user.
 */
public class OnupdateActivity extends AppCompatActivity {

    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public CheckBox dontShowAgainCheckBox;
    public Button gotItButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences(getString(R.string.prefs_name),MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_onupdate);

        dontShowAgainCheckBox = findViewById(R.id.checkBox_dontshowagain);
        gotItButton = findViewById(R.id.btn_gotit);

        gotItButton.setOnClickListener(new GotItClickListener(this));

    }

}
