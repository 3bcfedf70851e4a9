package com.zalrolix.englishgk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

// Starts the launcher activity under Robolectric, the app's host here, and prints its screen.
// Run by: mvn -q test -Dtest=AppStart
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	// The host's part: a phone knows the length of the app's sounds, Robolectric must be told.
	static void hostMedia() {
		// Every source reports a 200 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	@Test
	public void start() {
		hostMedia();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		System.out.println(activity.getTitle());
		// Every child of the layout's root is assumed to be a Button; any other view fails the
		// cast below.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			View view = buttons.getChildAt(i);
			System.out.println("[" + ((Button) view).getText() + "]");
		}
	}
}
