/*
 * Home screen that links three buttons to the game, help and about screens, and adds share,
 * settings and rate entries to the options menu. On API levels above HONEYCOMB_MR2, onCreate
 * builds a plain-text send intent. onCreateOptionsMenu hands that intent to the share action
 * provider, and the share menu item reuses it for a chooser. Below that level the intent stays
 * null and no menu is inflated.
 */
package com.zalrolix.englishgk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ShareActionProvider;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener {
	
	private Button playBtn, helpBtn, aboutBtn;
	private ShareActionProvider mShareActionProvider;
	Intent sharingIntent;
	/**
	 * Read once per instance. Every version branch below compares it with HONEYCOMB_MR2, so those
	 * paths run only from the next API level up.
	 */
	int sdkVersion = Build.VERSION.SDK_INT;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (sdkVersion > Build.VERSION_CODES.HONEYCOMB_MR2) {		
			sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
			    "Checkout https://play.google.com/store/apps/details?id=com.zalrolix.englishgk");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, 
			    "English GK: General Knowledge in English on Android");
		} 
		playBtn = findViewById(R.id.play_btn);
		helpBtn = findViewById(R.id.help_btn);
		aboutBtn = findViewById(R.id.about_btn);
		playBtn.setOnClickListener(this);
		helpBtn.setOnClickListener(this);
		aboutBtn.setOnClickListener(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(sdkVersion > Build.VERSION_CODES.HONEYCOMB_MR2) {
			getMenuInflater().inflate(R.menu.share_menu, menu);
			getMenuInflater().inflate(R.menu.main, menu);
			MenuItem item = menu.findItem(R.id.menu_item_share);
			// The provider comes from the share_menu item, so share_menu must be inflated before
			// this lookup and must declare menu_item_share with a ShareActionProvider; otherwise
			// the cast or the setShareIntent call fails.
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
				// Ids not handled by this switch go to the framework default, which reports them
				// as not consumed.
				return super.onOptionsItemSelected(item);
		}
	return true;
	}
		
	@Override
	public void onClick(View view) {
		if(view.getId()==R.id.play_btn){
			try{
				Intent playIntent = new Intent(this,PlayGame.class);
				startActivity(playIntent);
			} catch(Exception e){
				System.out.println(e.getMessage());
			}
		} else if(view.getId()==R.id.help_btn){
			Intent helpIntent = new Intent(this,HowToPlay.class);
			startActivity(helpIntent);
		} else if(view.getId() == R.id.about_btn){
			Intent aboutIntent = new Intent(this,About.class);
			startActivity(aboutIntent);
		}
	}
		
}
