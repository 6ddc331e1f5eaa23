/*
 * Shows a splash screen for three seconds, then sends the player to menu if the "register"
 * preference in "testapp" is "true", and to welcome otherwise. The fade animations start on the
 * bars image just before the switch. The three AnimationListener callbacks are empty, so the
 * animations drive no other logic.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class splashscreen extends Activity implements Animation.AnimationListener {

	/**
	 * The delay before routing, in milliseconds.
	 */
	private static int SPLASH_TIME_OUT = 3000;

	ImageView ivBars = null;
	Handler handler;

	Animation animFadein;
	Animation animFadeOut; 

	SharedPreferences pref;
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashscreen);
		pref = getSharedPreferences("testapp", MODE_PRIVATE);
		editor = pref.edit();
		ivBars = (ImageView) findViewById(R.id.imageViewBars);

		animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		
		animFadein.setAnimationListener(this);
		animFadeOut.setAnimationListener(this);

		// The Handler is created on the main thread, so run() executes there and may touch views
		// and start activities. onDestroy removes the pending run() if the splash is left first.
		handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ivBars.startAnimation(animFadein);
				ivBars.startAnimation(animFadeOut);
				
				// A missing key yields "nil", and only the exact string "true" counts as
				// registered, so any other stored value leads to welcome.
				String myRegistered = pref.getString("register","nil");
				if(myRegistered.equals("true")){
					
					Intent i = new Intent(splashscreen.this, menu.class);
			    	startActivity(i);
			    	// Finishing removes the splash from the back stack, so pressing back on the
			    	// next screen does not return here.
			    	finish(); 
					
				}else{
					Intent i = new Intent(splashscreen.this, welcome.class);
			    	startActivity(i);
			    	finish(); 
				}
				
				  
			}
		}, SPLASH_TIME_OUT);
	}

	@Override
	protected void onDestroy() {
		// A null token clears every pending callback and message on this handler, not only the one
		// posted in onCreate.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
