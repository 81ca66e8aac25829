package com.weldemex.gpsspeedo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

public class OnboardingActivity extends AppCompatActivity
{
	public SharedPreferences.Editor prefsEditor;
	public CheckBox dontShowAgainBox;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPrefs = getSharedPreferences(getString(R.string.prefs_name), MODE_PRIVATE);
		prefsEditor = sharedPrefs.edit();
		setContentView(R.layout.activity_onboarding);

		dontShowAgainBox = findViewById(R.id.checkBox_dontshowagain);
		findViewById(R.id.btn_gotit).setOnClickListener(view ->
		{
			// The flag is written whenever the button is pressed, and onboarding shows again unless
			// the box is checked. apply() stores it asynchronously, so finish() does not wait for the write.
			prefsEditor.putBoolean(getString(R.string.prefs_key_newUser), !dontShowAgainBox.isChecked()).apply();
			finish();
		});
	}
}
