/*
 * Drives the quiz activity under Robolectric by tapping answer and next buttons. It checks the
 * counter, score, button backgrounds, response image, sound and vibration. play() starts the game
 * and parses the same question text the game reads into a map from question to right answer, and
 * answer() uses that map to pick a right or wrong button.
 */
package com.zalrolix.englishgk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

	private static final int[] ANSWERS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};
	private final Map<String, String> rightAnswers = new HashMap<>();
	private PlayGame game;

	private void play() {
		AppStart.hostMedia();
		game = Robolectric.setupActivity(PlayGame.class);
		// Entries are split on "~~" and fields on "~". Field 0 is the question shown and field 1
		// is the right answer's text.
		for (String entry : game.read_file().split("~~")) {
			String[] fields = entry.split("~");
			rightAnswers.put(fields[0], fields[1]);
		}
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private Button answer(boolean right) {
		String correct = rightAnswers.get(text(R.id.question));
		for (int id : ANSWERS) {
			Button button = game.findViewById(id);
			// Comparing the match with the flag returns the first matching button when right is
			// true, and the first non-matching one when it is false.
			if (button.getText().toString().equals(correct) == right) {
				return button;
			}
		}
		throw new AssertionError("no such answer to " + text(R.id.question));
	}

	private int background(View view) {
		// Backgrounds are compared by the resource id they were inflated from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private Vibrator vibrator() {
		return (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void aQuizOfTenScoresAndRestarts() {
		play();
		Set<String> asked = new HashSet<>();
		for (int i = 0; i < 10; i++) {
			assertEquals((i + 1) + "/10", text(R.id.qcounter));
			asked.add(text(R.id.question));
			// i % 3 != 0 is false at i = 0, 3, 6 and 9, so four wrong and six right answers give
			// the expected score of 6.
			answer(i % 3 != 0).performClick();
			game.findViewById(R.id.nextbtn).performClick();
			assertEquals(i < 9 ? "Next >>" : "Result >>", text(R.id.nextbtn));
		}
		// Ten distinct question texts mean no question repeats within one quiz.
		assertEquals(10, asked.size());
		assertEquals("Congratulations, Your Score : 6", text(R.id.question));
		assertEquals("Start New Quiz", text(R.id.answer1));
		// On the result screen, answer1 serves as the restart button.
		game.findViewById(R.id.answer1).performClick();
		assertEquals("1/10", text(R.id.qcounter));
		assertEquals(" Score: 0", text(R.id.score));
		assertEquals(View.VISIBLE, game.findViewById(R.id.answer4).getVisibility());
	}

	@Test
	public void judgingRules() {
		play();
		Button right = answer(true);
		Button wrong = answer(false);
		wrong.performClick();
		assertEquals(R.drawable.red_enter_back, background(wrong));
		assertEquals(R.drawable.green_enter_back, background(right));
		ImageView response = game.findViewById(R.id.response);
		assertEquals(R.drawable.cross, shadowOf(response.getDrawable()).getCreatedFromResId());
		assertTrue(game.wrong_sound.isPlaying());
		assertEquals(100, shadowOf(vibrator()).getMilliseconds());

		// A second tap on the judged question, the right answer this time, scores nothing.
		long now = SystemClock.uptimeMillis();
		// Raw touch events go through the view's own touch handling, as a real tap would. The
		// click on ACTION_UP is posted, so the main looper is idled to run it.
		right.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		right.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(" Score: 0", text(R.id.score));

		game.findViewById(R.id.nextbtn).performClick();
		// Moving to the next question resets the answer backgrounds to the plain drawable.
		assertEquals(R.drawable.enter_back, background(right));
		answer(true).performClick();
		assertEquals(" Score: 1", text(R.id.score));
		assertTrue(game.correct_sound.isPlaying());
	}

	/** The game as it is when its question file cannot be read. */
	public static class WithoutQuestions extends PlayGame {
		@Override
		protected String read_file() {
			return "";
		}
	}

	@Test
	public void missingQuestionsShowTheApology() {
		AppStart.hostMedia();
		game = Robolectric.setupActivity(WithoutQuestions.class);
		assertEquals(game.apology, text(R.id.question));
		assertFalse(game.findViewById(R.id.answer1).isEnabled());
	}

	@Test
	public void settingsTurnSoundAndVibrationOff() {
		PreferenceScreen screen = Robolectric.setupActivity(Settings.class).getPreferenceScreen();
		// Clicking rows 0 and 1 toggles the sound and vibration check boxes, which the checks
		// below expect to end off. The change is saved before play() starts the game that reads
		// it.
		screen.onItemClick(null, null, 0, 0);
		screen.onItemClick(null, null, 1, 0);
		play();
		answer(false).performClick();
		assertFalse(game.wrong_sound.isPlaying());
		// Zero milliseconds means the vibrator was never asked to vibrate.
		assertEquals(0, shadowOf(vibrator()).getMilliseconds());
	}
}
