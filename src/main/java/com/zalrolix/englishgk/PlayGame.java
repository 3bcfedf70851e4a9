/*
 * Runs a ten-question multiple-choice quiz read from a bundled asset, with sound, vibration and a
 * banner ad. onCreate builds the views and calls start_new_quiz. That method resets the counters,
 * loads and shuffles the questions through set_quiz_array and read_file, and shows the first one
 * with set_question. Tapping an answer calls check_answer, which scores it, advances counter and
 * disables the answers until the next button calls set_question again. Once counter reaches
 * total_question, set_question shows the final score and answer1 becomes the restart button, which
 * onClick routes back to start_new_quiz.
 */
package com.zalrolix.englishgk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;

public class PlayGame extends Activity implements View.OnClickListener {
	
	
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	private ShareActionProvider mShareActionProvider;
	Intent sharingIntent;
	int sdkVersion = Build.VERSION.SDK_INT;
	private Vibrator myVib;
	MediaPlayer correct_sound, wrong_sound;
	String apology = "Questions not found in database.";
	private String correct_answer = "";
	/**
	 * Number of questions per quiz. The slice taken in set_quiz_array and the end tests in
	 * set_question and onClick all use it.
	 */
	private int total_question=10;
	/**
	 * Index of the current question in quiz_array. check_answer raises it, so after the third
	 * answer it is 3, and the next set_question shows entry 3 as "4/10".
	 */
	private int counter=0;
	private int correct_answer_counter=0;
	/**
	 * Set by set_question so that check_answer can mark the right choice green after a wrong tap.
	 */
	private Button correct_button;
	boolean sound_pref, vibration_pref;
	
	private TextView question;
	private TextView score;
	private TextView qcounter;
	private ImageView response;
	private Button answer1, answer2, answer3, answer4, nextbtn;
	private String[] quiz_array;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playgame);
		
		// Any exception during setup is printed and the remaining setup is skipped, so later
		// fields such as adView or the players may stay null; the lifecycle methods below check
		// for that.
		try{
					
		myVib = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);
		correct_sound = MediaPlayer.create(getBaseContext(), R.raw.correct);		
		wrong_sound = MediaPlayer.create(getBaseContext(), R.raw.wrong);
		
		if(sdkVersion > Build.VERSION_CODES.HONEYCOMB_MR2) {			
			sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
			    "Checkout https://play.google.com/store/apps/details?id=com.zalrolix.englishgk");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, 
			    "English GK: General Knowledge in English on Android");
			
			// Both switches default to true when the key is absent. Below this API level they are
			// set to true without reading preferences.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PlayGame.this);		
			sound_pref = prefs.getBoolean("zalrolix_englishgk_volume_setting", true);
			vibration_pref = prefs.getBoolean("zalrolix_englishgk_vibration_setting", true);
		} else {
			sound_pref=true;
			vibration_pref = true;
		}
		
		adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	    
	    LinearLayout layout = findViewById(R.id.linearmainlayout);
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    question = findViewById(R.id.question);
	    score = findViewById(R.id.score);
	    qcounter = findViewById(R.id.qcounter);
	    
	    response = findViewById(R.id.response);
	    
	    answer1 = findViewById(R.id.answer1);
	    answer2 = findViewById(R.id.answer2);
	    answer3 = findViewById(R.id.answer3);
	    answer4 = findViewById(R.id.answer4);
	    nextbtn = findViewById(R.id.nextbtn);
	    
	    response.setVisibility(View.INVISIBLE);
	    nextbtn.setVisibility(View.INVISIBLE);
	    answer1.setOnClickListener(this);
	    answer2.setOnClickListener(this);
	    answer3.setOnClickListener(this);
	    answer4.setOnClickListener(this);
	    nextbtn.setOnClickListener(this);
	    
	    start_new_quiz();
	    
		} catch(Exception e){
			System.out.println(e.getMessage());
		}
	    
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if(sdkVersion > Build.VERSION_CODES.HONEYCOMB_MR2) {
			getMenuInflater().inflate(R.menu.share_menu, menu);
			getMenuInflater().inflate(R.menu.play_menu, menu);
			MenuItem item = menu.findItem(R.id.menu_item_share);
			mShareActionProvider = (ShareActionProvider) item.getActionProvider();
			mShareActionProvider.setShareIntent(sharingIntent);
		}
		return true;
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent shareintent;
		switch (item.getItemId()) {
			case R.id.action_settings:
				Intent settingIntent = new Intent(this,Settings.class);
				startActivity(settingIntent);
				break;
			case R.id.action_share:
				if(sdkVersion > Build.VERSION_CODES.HONEYCOMB_MR2) {
					shareintent = Intent.createChooser(sharingIntent, "Share using");
					startActivity(shareintent);
				} else {
					// No share provider on older devices; open the store page instead
					shareintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalrolix.englishgk"));
					startActivity(shareintent);
				}
				break;
			case R.id.action_rateus:
				shareintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalrolix.englishgk"));
				startActivity(shareintent);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
	return true;
	}
	
	// Questions in the asset file are separated by "~~"; ten of them are picked at random
	protected void set_quiz_array(){
		
		String read_text = read_file();
		String[] split_array = read_text.split("~~");
		
		try{
			// shuffleArray reorders split_array in place before the first ten entries are copied.
			// With fewer than ten entries, copyOfRange pads the copy with null: four entries leave
			// indices 4 to 9 null, and set_question shows the apology when it reaches one.
			quiz_array = Arrays.copyOfRange(shuffleArray(split_array),0,total_question);
		} catch(Exception e){
			answer1.setText(e.getMessage()+split_array[0]);
		}
	}
	
	protected String read_file(){
		
		String filename = "1.res";
		String text = "";
		
		AssetManager assets = getAssets();
			
		try {
				InputStream is = assets.open(filename);
				// The whole asset is read with one read call into a buffer sized from available().
				// On IOException the text stays empty, so the quiz ends up showing the apology.
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				is.close();
				text = new String(buffer);
		}		
					
		catch(IOException e){};
			
		return text;
	}
	protected void set_question(){
		
		qcounter.setText((counter+1)+"/"+total_question);
		nextbtn.setVisibility(View.INVISIBLE);
		// Clear the green and red marks that check_answer left on the previous question.
		answer1.setBackgroundResource(R.drawable.enter_back);
		answer2.setBackgroundResource(R.drawable.enter_back);
		answer3.setBackgroundResource(R.drawable.enter_back);
		answer4.setBackgroundResource(R.drawable.enter_back);
		
		if(counter<total_question){
			try{
				// Fields are separated by "~": question, correct answer, three wrong answers
				String[] ans = quiz_array[counter].split("~");
				
				question.setText(ans[0]);
				// ans[1] is always the correct answer in the file. Copying the four answers into a
				// new array lets them be shuffled without reordering ans.
				String[] answer_array = {ans[1],ans[2],ans[3],ans[4]};
				
				answer_array = shuffleArray(answer_array);
				
				correct_answer=ans[1];
				
				// Shuffling moves the same String objects, so comparing by identity finds the slot
				// where ans[1] landed, even when a wrong answer has the same text.
				if(correct_answer==answer_array[0]){
					correct_button=answer1;
				} else if(correct_answer==answer_array[1]){
					correct_button=answer2;
				} else if(correct_answer==answer_array[2]){
					correct_button=answer3;
				} else if(correct_answer==answer_array[3]){
					correct_button=answer4;
				}
				
				answer1.setText(answer_array[0]);
				answer2.setText(answer_array[1]);
				answer3.setText(answer_array[2]);
				answer4.setText(answer_array[3]);
				
				enable_answer_touch(true);
				
			} catch(Exception e){
				// A missing or malformed entry, such as one with fewer than five fields, stops the
				// quiz with the apology; restarting would read the same file again without end.
				question.setText(apology);
				enable_answer_touch(false);
			}
			
		} else {
			// Reached when counter equals total_question after the last Next tap.
			question.setText("Congratulations, Your Score : "+correct_answer_counter);
			answer1.setText("Start New Quiz");
			// check_answer disabled every answer after the last question, so answer1 is enabled
			// again to act as the restart button.
			answer1.setEnabled(true);
			answer2.setVisibility(View.INVISIBLE);
			answer3.setVisibility(View.INVISIBLE);
			answer4.setVisibility(View.INVISIBLE);
			score.setVisibility(View.INVISIBLE);
			qcounter.setVisibility(View.INVISIBLE);
			response.setVisibility(View.INVISIBLE);
		}
		
		
	}
	
	/**
	 * Fisher-Yates shuffle done in place. For i from the end down to 1, it swaps array[i] with a
	 * random index in 0..i, so a four-element array gets swaps at i = 3, 2 and 1. The caller's
	 * array is reordered and returned.
	 */
	private String[] shuffleArray(String[] array) {
	    Random rnd = new Random();
	    for (int i = array.length - 1; i > 0; i--)
	    {
	      int index = rnd.nextInt(i + 1);
	      // Simple swap
	      String a = array[index];
	      array[index] = array[i];
	      array[i] = a;
	    }
	    return array;
	}
	
	@Override
	public void onClick(View view) {		
		
		switch(view.getId()){
		case R.id.answer1:
			// After the last question this button restarts the quiz
			if(counter<total_question){
				check_answer(answer1);
			} else {
				start_new_quiz();
			}
			break;
				
		case R.id.answer2:
			check_answer(answer2);
			break;
			
		case R.id.answer3:
			check_answer(answer3);
			break;
		
		case R.id.answer4:
			check_answer(answer4);
			break;
			
		case R.id.nextbtn:
			set_question();
			break;
			
		}
	}

	/**
	 * Each call uses up one question: counter rises whatever the result, and the answers are
	 * disabled so only the next button can move on. When counter reaches total_question, the next
	 * button is relabelled to lead to the results screen.
	 */
	private void check_answer(Button btn) {
		nextbtn.setVisibility(View.VISIBLE);
		String ans = btn.getText().toString();
		if(ans.equals(correct_answer)){
			if(sound_pref) {
				correct_sound.start();
			}
			correct_answer_counter++;
			response.setImageResource(R.drawable.tick);	
			btn.setBackgroundResource(R.drawable.green_enter_back);
		} else {
			if(sound_pref) {
				wrong_sound.start();
			}
			if(vibration_pref) {
				// Vibrate for 100 milliseconds on a wrong answer.
				myVib.vibrate(100);
			}
			response.setImageResource(R.drawable.cross);
			btn.setBackgroundResource(R.drawable.red_enter_back);
			correct_button.setBackgroundResource(R.drawable.green_enter_back);
		}
		counter++;
		if(counter==total_question){
			nextbtn.setText("Result >>");
		}
		response.setVisibility(View.VISIBLE);
		enable_answer_touch(false);
		update_score();
	}

	private void update_score(){
		score.setText(" Score: "+correct_answer_counter);
	}
	
	/**
	 * Rereads the asset and reshuffles on every call, so each new quiz draws a new random ten.
	 */
	private void start_new_quiz() {
		
		try {
			
			counter=0;
			correct_answer_counter=0;
			update_score();
			set_quiz_array();
			set_question();
			// These views were hidden by the results screen in set_question and must be shown
			// again for the new round.
			answer2.setVisibility(View.VISIBLE);
			answer3.setVisibility(View.VISIBLE);
			answer4.setVisibility(View.VISIBLE);
			score.setVisibility(View.VISIBLE);
			qcounter.setVisibility(View.VISIBLE);
			nextbtn.setVisibility(View.INVISIBLE);
			// check_answer renamed this button for the last question.
			nextbtn.setText("Next >>");
			
		} catch(Exception e)
		{
			System.out.println(e.getMessage());
		}
	}
	
	private void enable_answer_touch(boolean status){
		
		answer1.setEnabled(status);
		answer2.setEnabled(status);
		answer3.setEnabled(status);
		answer4.setEnabled(status);		
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // adView stays null if onCreate failed before creating it.
	    if (adView != null) {
	      adView.resume();
	    }
	}
	
	@Override
	public void onPause() {
	    if (adView != null) {
	      adView.pause();
	    }
	    super.onPause();
	}
	  
	@Override
	public void onDestroy() {
	    if (adView != null) {
	      adView.destroy();
	    }
	    // Release the players created in onCreate. They may be null if MediaPlayer.create failed
	    // or setup stopped early.
	    if (correct_sound != null) {
	      correct_sound.release();
	    }
	    if (wrong_sound != null) {
	      wrong_sound.release();
	    }
	    super.onDestroy();
	}
	
}
