/*
 * Checks under Robolectric that the launcher activity's play, help and about buttons and its
 * settings, share and rate menu items each start the expected screen or intent. Each action is
 * read back from the shadow's queue of started intents. The help and about screens are then built
 * from their intents, so the test compares the text those screens actually show.
 */
package com.zalrolix.englishgk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets a freshly set-up
	 * activity.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		assertEquals(PlayGame.class.getName(), click(R.id.play_btn).getComponent().getClassName());
		assertEquals(activity.getString(R.string.howtoplay_text), shownText(click(R.id.help_btn)));
		assertEquals(activity.getString(R.string.about_text), shownText(click(R.id.about_btn)));
	}

	private String shownText(Intent intent) throws Exception {
		// The target class is resolved from the intent, so whatever Activity the button names is
		// the one that gets built.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs the lifecycle through resume, so the layout is inflated before its text is
		// read.
		Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
		ViewGroup content = (ViewGroup) shown.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void menuItemsStartTheirIntents() {
		// The PopupMenu only supplies a real Menu to inflate into, and any on-screen view serves
		// as its anchor.
		Menu menu = new PopupMenu(activity, activity.findViewById(R.id.play_btn)).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
		assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onOptionsItemSelected(menu.findItem(R.id.action_share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share is wrapped in a chooser, so the shared text sits in the intent carried as
		// EXTRA_INTENT.
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Checkout https://play.google.com/store/apps/details?id=com.zalrolix.englishgk",
				shared.getStringExtra(Intent.EXTRA_TEXT));
		activity.onOptionsItemSelected(menu.findItem(R.id.action_rateus));
		assertEquals("market://details?id=com.zalrolix.englishgk",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
