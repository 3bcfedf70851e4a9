package com.zalrolix.englishgk;

import android.os.Bundle;
import android.preference.PreferenceActivity;

// Sound and vibration check boxes, saved to the default SharedPreferences that PlayGame reads.
public class Settings extends PreferenceActivity {
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keep sound first and vibration second: PlayGameTest toggles them by positions 0 and 1.
		addPreferencesFromResource(R.xml.settings);
	}
}
