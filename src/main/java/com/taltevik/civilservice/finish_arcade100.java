/*
 * Shows the result screen after an arcade round. It reads the score passed in the starting intent
 * under "MyScore" and turns it into a percentage out of 400, a remark and a face image, then
 * records the round in the "testapp" preferences. All of this runs once in onCreate, after the
 * view lookups, because the theme, text and image calls need those views. The same preferences
 * supply the day or night theme and, in playNewLevelOpen, the sound setting. The back image and
 * the system back key both lead to the menu screen, and the ad view follows the activity's pause,
 * resume and destroy calls.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class finish_arcade100 extends Activity implements View.OnClickListener {
	TextView tvTCorrect = null;
	TextView tvTMistake = null;
	TextView tvTRating = null;
	TextView tvSummaryRemarks = null;
	TextView tvSummary = null;
	ImageView ivStarEmpty1 = null;
	ImageView ivStarEmpty2 = null;
	ImageView ivStarEmpty3 = null;
	ImageView ivStarFull1 = null;
	ImageView ivStarFull2 = null;
	ImageView ivStarFull3 = null;
	ImageView ivFace = null;
	ImageView ivFinishBack = null;
	RelativeLayout mScreenFinishArcade;
	/**
	 * Face images ordered from the lowest score band to the highest; the face step in onCreate
	 * picks an index by score band.
	 */
	private int[] myFace = new int[]{R.drawable.face_0, R.drawable.face_1, R.drawable.face_2, R.drawable.face_3};
	/**
	 * Remarks for scores 0 to 10, indexed directly by the score. The array is static but only
	 * filled in onCreate, so it holds nulls until the first instance of this screen has been
	 * created.
	 */
	public final static String[] rating = new String[11];

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	private com.google.android.gms.ads.AdView mAdView;//Advertisement
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.finish_arcade100);
		mScreenFinishArcade = (RelativeLayout) findViewById(R.id.myScreenFinishArcade);

		mAdView = (com.google.android.gms.ads.AdView)
				findViewById(R.id.adView);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		mAdView.loadAd(adRequest);//Advertisement

		tvTCorrect = (TextView) findViewById(R.id.textViewTCorrect);
		tvTMistake = (TextView) findViewById(R.id.textViewTMistake);
		tvTRating = (TextView) findViewById(R.id.textViewTRating);
		tvSummaryRemarks = (TextView) findViewById(R.id.textViewSummaryRemarks);
		tvSummary = (TextView) findViewById(R.id.textViewSummary);
		ivFace = (ImageView) findViewById(R.id.imageViewFace);
		ivStarEmpty1 = (ImageView) findViewById(R.id.imageViewEmptyStar1);
		ivStarEmpty2 = (ImageView) findViewById(R.id.imageViewEmptyStar2);
		ivStarEmpty3 = (ImageView) findViewById(R.id.imageViewEmptyStar3);
		ivStarFull1 = (ImageView) findViewById(R.id.imageViewFullStar1);
		ivStarFull2 = (ImageView) findViewById(R.id.imageViewFullStar2);
		ivStarFull3 = (ImageView) findViewById(R.id.imageViewFullStar3);
		ivFinishBack = (ImageView)findViewById(R.id.imageViewFinishBack);

		ivFinishBack.setOnClickListener(this);

		// info uses the same file name and "Mode" key, so the theme stays the same across both
		// screens.
		pref = getSharedPreferences("testapp", MODE_PRIVATE);
		editor = pref.edit();

		// Missing keys fall back to these defaults, so the first finished game with no stored
		// value writes 1.
		Integer getModeStatus = pref.getInt("Mode", 0);
		Integer getScore = pref.getInt("ScoreArcade", 0);
		Integer getGamesPlayed = pref.getInt("GamesPlayedArcade", 0);
		Integer getSumScore = pref.getInt("SumScoreArcade", 0);

		// Mode 0 is day and 1 is night; any other stored value matches neither branch and keeps
		// the background and colours from the layout.
		if(getModeStatus == 0) {
			mScreenFinishArcade.setBackgroundResource(R.drawable.ios7lightgray);//Set to Day Mode
			tvSummary.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			tvTCorrect.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			tvTMistake.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			tvSummaryRemarks.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			tvTRating.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			ivFinishBack.setImageResource(R.drawable.ic_back_black48);
		}

		if(getModeStatus == 1) {
			mScreenFinishArcade.setBackgroundResource(R.drawable.pinotnoir);//Set to Night Mode
			tvSummary.setTextColor(getResources().getColor(R.color.white));//Night Mode
			tvTCorrect.setTextColor(getResources().getColor(R.color.white));//Set to NightMode
			tvTMistake.setTextColor(getResources().getColor(R.color.white));//Set to NightMode
			tvSummaryRemarks.setTextColor(getResources().getColor(R.color.white));//Set to NightMode
			tvTRating.setTextColor(getResources().getColor(R.color.white));//Set to NightMode
			ivFinishBack.setImageResource(R.drawable.ic_back_white48);
		}

		// Dims the back image while it is pressed by tinting its drawable, and removes the tint on
		// release or cancel, so dragging off the image does not leave it dark. Returning false
		// leaves the event unconsumed, so the view's click handling still runs and onClick fires.
		ivFinishBack.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					ImageView view = (ImageView) v;
					// overlay is black with transparency of 0x77 (119)
					view.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
					view.invalidate();
					break;
				}
				case MotionEvent.ACTION_UP:	
				case MotionEvent.ACTION_CANCEL: {
					ImageView view = (ImageView) v;
					// Clear the overlay
					view.getDrawable().clearColorFilter();
					view.invalidate();
				break;
			}
				}

				return false;
			}
		});

		

		rating[0] = "You Failed!";
		rating[1] = "Sorry, study hard.";
		rating[2] = "Sorry, study harder.";
		rating[3] = "Sorry, better luck next time.";
		rating[4] = "Sorry, not enough.";
		rating[5] = "Average!";
		rating[6] = "Nice!";
		rating[7] = "Good!";
		rating[8] = "Very Good!";
		rating[9] = "Superior!";
		rating[10] = "Excellent!";

		// Starting state before the score is shown: empty stars visible, full stars hidden, all
		// result text cleared.
		ivStarEmpty1.setVisibility(View.VISIBLE);
		ivStarEmpty2.setVisibility(View.VISIBLE);
		ivStarEmpty3.setVisibility(View.VISIBLE);
		ivStarFull1.setVisibility(View.INVISIBLE);
		ivStarFull2.setVisibility(View.INVISIBLE);
		ivStarFull3.setVisibility(View.INVISIBLE);
		tvTCorrect.setText("");
		tvTMistake.setText("");
		tvTRating.setText("");
		tvSummaryRemarks.setText("");
		Intent startingIntent = getIntent();
		// The default of 1 applies when the extra is absent. The percentage assumes a maximum of
		// 400: 200 gives 200 / 400 * 100 = 50.0, and 3 gives 0.75. Casting to double first keeps
		// the division in floating point; integer division would give 0 for any score under 400.
		int intScore = startingIntent.getIntExtra("MyScore", 1);
		Double myRating = (double)intScore / 400 * 100;
		tvSummary.setText("Arcade");
		tvTCorrect.setText("Score: " + intScore);
		tvTRating.setText("Rating: " + myRating + "%");
		// Scores 0 to 10 pick their own remark, while anything above 10 shares the top one, so a
		// score of 25 shows rating[10].
		if(intScore <= 10)
		{
			tvSummaryRemarks.setText(rating[intScore]);
		}
		if(intScore > 10)
		{
			tvSummaryRemarks.setText(rating[10]);
		}




		//Save Preferences
		if(getScore < intScore){
			// Reached only when the score strictly beats the stored best; a tie goes to the else
			// branch and keeps the old best. Both branches add one game and add the score to the
			// sum. For example, best 5, sum 20 and games 3 with a new score of 8 become best 8,
			// sum 28 and games 4. commit writes synchronously.
			int gamesPlayedNow = getGamesPlayed + 1;
			getSumScore = getSumScore + intScore;
			editor.putInt("ScoreArcade", intScore);
			editor.putInt("SumScoreArcade", getSumScore);
			editor.putInt("GamesPlayedArcade", gamesPlayedNow);
			editor.commit();
		}else{
			// The best score is unchanged, but the count and the sum still grow, so the sum
			// divided by the count averages every round.
			int gamesPlayedNow = getGamesPlayed + 1;
			editor.putInt("GamesPlayedArcade",  gamesPlayedNow);
			getSumScore = getSumScore + intScore;
			editor.putInt("SumScoreArcade",getSumScore);
			editor.commit();
		}

		//Choose Facial Expression
		if(intScore == 0) {
			// Face bands: scores 0–1 use index 0, 2–4 use 1, 5–7 use 2, and 8 and above use 3.
			ivFace.setImageResource(myFace[0]);
		}
		if(intScore == 1) {
			ivFace.setImageResource(myFace[0]);
		}
		if(intScore == 2) {
			ivFace.setImageResource(myFace[1]);
		}
		if(intScore == 3) {
			ivFace.setImageResource(myFace[1]);
		}
		if(intScore == 4) {
			ivFace.setImageResource(myFace[1]);
		}
		if(intScore == 5) {
			ivFace.setImageResource(myFace[2]);
		}
		if(intScore == 6) {
			ivFace.setImageResource(myFace[2]);
		}
		if(intScore == 7) {
			ivFace.setImageResource(myFace[2]);
		}
		if(intScore == 8) {
			ivFace.setImageResource(myFace[3]);
		}
		if(intScore == 9) {
			ivFace.setImageResource(myFace[3]);
		}
		// Uses >= rather than ==, so scores above 10 also get the top face.
		if(intScore >= 10) {
			ivFace.setImageResource(myFace[3]);
		}


		//Animation
		Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		// The set is built with false, so each animation keeps its own interpolator while both run
		// together on the face.
		Animation myMoveAnimation = AnimationUtils.loadAnimation(this, R.anim.move);
		// A second startAnimation on the same view would replace the fade-in, so one set plays both.
		AnimationSet myFaceAnimation = new AnimationSet(false);
		myFaceAnimation.addAnimation(myFadeInAnimation);
		myFaceAnimation.addAnimation(myMoveAnimation);
		ivFace.startAnimation(myFaceAnimation);
		// Every star view, empty ones included, ends hidden, so stars only appear through the
		// animate methods below.
		ivStarEmpty1.setVisibility(View.INVISIBLE);
		ivStarEmpty2.setVisibility(View.INVISIBLE);
		ivStarEmpty3.setVisibility(View.INVISIBLE);
		ivStarFull1.setVisibility(View.INVISIBLE);
		ivStarFull2.setVisibility(View.INVISIBLE);
		ivStarFull3.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Sends the back image down the same path as the system back key.
		if(v == ivFinishBack) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens the menu instead of simply finishing. FLAG_ACTIVITY_CLEAR_TOP closes the
		// activities above an existing menu instance, this one included, rather than stacking a
		// new menu on top.
		Intent i = new Intent(this, menu.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	public void playNewLevelOpen() {
		// Sound plays only when "Sound" is stored as 1; a missing key reads as 0, which means
		// silent. The player is released in its completion listener because no field keeps a
		// reference to it.
		Integer getSoundStatus = pref.getInt("Sound", 0);
		if(getSoundStatus == 1) {
			MediaPlayer newLevelSound = MediaPlayer.create(getApplicationContext(), R.raw.newlevel);
			newLevelSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) { mp.release(); }
			});
			newLevelSound.start();
		}
	}
	
	/**
	 * Starts the zoom and fade on the first full star and then makes the star visible, since
	 * onCreate left it hidden; the two methods below do the same for stars 2 and 3.
	 */
	public void animate1star(){
		Animation myStarAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_fadein);
		ivStarFull1.startAnimation(myStarAnimation);
		ivStarFull1.setVisibility(View.VISIBLE);
	}
	public void animate2star(){
		Animation myStarAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_fadein);
		ivStarFull2.startAnimation(myStarAnimation);
		ivStarFull2.setVisibility(View.VISIBLE);
	}
	public void animate3star(){
		Animation myStarAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_fadein);
		ivStarFull3.startAnimation(myStarAnimation);
		ivStarFull3.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onPause() {
		// The ad view is paused before the superclass call here, resumed after it in onResume, and
		// destroyed before it in onDestroy.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
	   
}
