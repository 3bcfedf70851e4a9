/*
 * Shows the how-to-play screen by inflating activity_howtoplay when the activity is created.
 */
package com.zalrolix.englishgk;

import android.app.Activity;
import android.os.Bundle;

public class HowToPlay extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_howtoplay);
	}
}
