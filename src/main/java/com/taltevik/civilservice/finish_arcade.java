/*
 * Shows the result of an arcade run. The score arrives as the "MyScore" Intent extra, and onCreate
 * turns it into a percentage against 400, a remark, a face image and a themed layout. It also
 * updates three arcade totals in the "testapp" preferences: best score, games played and summed
 * score. Unlike the level result screen, all six star images end up hidden. Back leads to menu,
 * and the banner ad follows the activity's pause, resume and destroy calls.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class finish_arcade extends Activity implements View.OnClickListener
{
            
    /**
     * Root layout whose background changes with the "Mode" preference.
     */
    RelativeLayout mScreenFinishArcade;
            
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
            
    private AdView mAdView;
            
    /**
     * Set in onCreate and read again by playNewLevelOpen, so that method must not run before
     * onCreate has assigned it.
     */
    SharedPreferences pref; 
    /**
     * Writes the arcade totals, which onCreate commits before it returns.
     */
    SharedPreferences.Editor editor;
            
    /**
     * Static and shared by all instances, with entries 0 to 10 only; onCreate sends any higher
     * score to the last remark.
     */
    public static final String rating[] = new String[11];    
    private int[] myFace = {R.drawable.face_0, R.drawable.face_1, R.drawable.face_2, R.drawable.face_3};
            
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.finish_arcade);

        mScreenFinishArcade = (RelativeLayout)findViewById(R.id.myScreenFinishArcade);    
                
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
                
        // Get Reference of the Variables
        tvTCorrect = (TextView) findViewById(R.id.textViewTCorrect);
        tvTMistake = (TextView) findViewById(R.id.textViewTMistake);
        tvTRating = (TextView) findViewById(R.id.textViewTRating);
        tvSummaryRemarks = (TextView) findViewById(R.id.textViewSummaryRemarks);
        tvSummary = (TextView) findViewById(R.id.textViewSummary);
        ivFace = (ImageView)findViewById(R.id.imageViewFace);
        ivStarEmpty1 = (ImageView)findViewById(R.id.imageViewEmptyStar1);
        ivStarEmpty2 = (ImageView)findViewById(R.id.imageViewEmptyStar2);
        ivStarEmpty3 = (ImageView)findViewById(R.id.imageViewEmptyStar3);
        ivStarFull1 = (ImageView)findViewById(R.id.imageViewFullStar1);
        ivStarFull2 = (ImageView)findViewById(R.id.imageViewFullStar2);
        ivStarFull3 = (ImageView)findViewById(R.id.imageViewFullStar3);
        ivFinishBack = (ImageView)findViewById(R.id.imageViewFinishBack);
                
        ivFinishBack.setOnClickListener(this);        
                
        pref = getSharedPreferences("testapp",Context.MODE_PRIVATE);
        editor = pref.edit();    
        // A stored 0 selects the light background with black text, and 1 the dark one with white
        // text; with no stored value the default of 0 applies, and other values keep the layout's
        // own colours and back icon.
        Integer getModeStatus = pref.getInt("Mode", 0);   
                
        // The stored best score, games played and running total. Each defaults to 0 when never
        // saved.
        Integer getScore = pref.getInt("ScoreArcade", 0);
        Integer getGamesPlayed = pref.getInt("GamesPlayedArcade", 0);
        Integer getSumScore = pref.getInt("SumScoreArcade", 0);
                
        // Background Color        
        switch(getModeStatus)
        {
            case 0:
                mScreenFinishArcade.setBackgroundResource(R.drawable.ios7lightgray); 
                tvSummary.setTextColor(getResources().getColor(R.color.black));
                tvTCorrect.setTextColor(getResources().getColor(R.color.black));
                tvTMistake.setTextColor(getResources().getColor(R.color.black));
                tvSummaryRemarks.setTextColor(getResources().getColor(R.color.black));  
                tvTRating.setTextColor(getResources().getColor(R.color.black));
                ivFinishBack.setImageResource(R.drawable.ic_back_black48);
                break;
            case 1:
                mScreenFinishArcade.setBackgroundResource(R.drawable.pinotnoir); 
                tvSummary.setTextColor(getResources().getColor(R.color.white));
                tvTCorrect.setTextColor(getResources().getColor(R.color.white));
                tvTMistake.setTextColor(getResources().getColor(R.color.white));
                tvSummaryRemarks.setTextColor(getResources().getColor(R.color.white));  
                tvTRating.setTextColor(getResources().getColor(R.color.white));   
                ivFinishBack.setImageResource(R.drawable.ic_back_white48);
                break;
            default:
                break;
        }            
                            
        // Handle Views
        ivFinishBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the back image is pressed, its drawable gets a colour filter drawn with
                // SRC_ATOP; release or cancel clears it. Returning false below lets the click
                // listener still receive the tap.
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ImageView view = (ImageView) v;
                        view.getDrawable().setColorFilter(0x77000000,PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: 
                        ImageView view1 = (ImageView) v;
                        view1.getDrawable().clearColorFilter();
                        view1.invalidate();
                        break;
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
                
        // These star settings are overwritten at the end of onCreate, where all six stars are
        // hidden.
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
                
        // Get MyScore Intent
        Intent mIntent = getIntent();
        // Falls back to 1 when the extra is missing.
        int intScore = mIntent.getIntExtra("MyScore", 1);    
        // Percentage against a base of 400: a score of 200 gives (200/400.0)*100 = 50.0, and
        // scores above 400 give more than 100.
        Double myRating = (intScore/400.0)*100;    
                       
        tvSummary.setText("Arcade");
        tvTCorrect.setText("Score: " + intScore);
        tvTRating.setText("Rating: " + myRating + "%");
                
        // Scores up to 10 pick their own remark, and anything higher gets the last one,
        // "Excellent!".
        if (intScore <=10) tvSummaryRemarks.setText(rating[intScore]);        
        if (intScore > 10) tvSummaryRemarks.setText(rating[10]);        
                
        // Saving Result
        if (getScore<intScore)
        {                       
            getGamesPlayed = getGamesPlayed + 1;
            getSumScore = getSumScore + intScore;        
                    
            editor.putInt("ScoreArcade", intScore);       
            editor.putInt("SumScoreArcade", getSumScore);            
            editor.putInt("GamesPlayedArcade", getGamesPlayed);            
            // commit writes the changes synchronously before onCreate continues.
            editor.commit();            
       }        
       else
       {        
            getGamesPlayed = getGamesPlayed + 1;
            editor.putInt("GamesPlayedArcade", getGamesPlayed);
            getSumScore = getSumScore + intScore;        
            editor.putInt("SumScoreArcade", getSumScore);        
            editor.commit();
        }
                
        // Update Result with Face Corresponding Emoticon
        
        if(intScore==0) ivFace.setImageResource(R.drawable.face_0); 
        // Together with the zero case above, scores 0 and 1 show face_0, 2 to 4 face_1, 5 to 7
        // face_2, and 10 or more face_3, so any score at least 10 gets the top face; a negative
        // score leaves the layout's image.
        if(intScore==1) ivFace.setImageResource(R.drawable.face_0); 
        if(intScore==2) ivFace.setImageResource(R.drawable.face_1);
        if(intScore==3) ivFace.setImageResource(R.drawable.face_1);
        if(intScore==4) ivFace.setImageResource(R.drawable.face_1);
        if(intScore==5) ivFace.setImageResource(R.drawable.face_2);
        if(intScore==6) ivFace.setImageResource(R.drawable.face_2);
        if(intScore==7) ivFace.setImageResource(R.drawable.face_2);
        if(intScore==8) ivFace.setImageResource(R.drawable.face_3);
        if(intScore==9) ivFace.setImageResource(R.drawable.face_3);
        if(intScore>=10) ivFace.setImageResource(R.drawable.face_3);
        
        // Load Animation
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                
        // Load Move Animation
        Animation myMoveAnimation = AnimationUtils.loadAnimation(this, R.anim.move);
        // One set plays both, since a second startAnimation on the face would replace the first.
        AnimationSet myFaceAnimation = new AnimationSet(false);
        myFaceAnimation.addAnimation(myFadeInAnimation);
        myFaceAnimation.addAnimation(myMoveAnimation);
        ivFace.startAnimation(myFaceAnimation);
            
        // All six stars, the empty ones included, end hidden, so this screen shows no star row.
        ivStarEmpty1.setVisibility(View.INVISIBLE);
        ivStarEmpty2.setVisibility(View.INVISIBLE);
        ivStarEmpty3.setVisibility(View.INVISIBLE);
        ivStarFull1.setVisibility(View.INVISIBLE);
        ivStarFull2.setVisibility(View.INVISIBLE);
        ivStarFull3.setVisibility(View.INVISIBLE);
                
    }
        
    @Override
    public void onClick(View v) 
    {
        // Sends a tap on the back image through the same navigation as the system back key.
        if(v == ivFinishBack){ onBackPressed(); }           
    }
    
    @Override
    public void onBackPressed() 
    { 
        // Opens menu instead of the default back handling; FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing menu forward and removes the activities above it in the task.
        Intent i = new Intent(this, menu.class); 
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
        startActivity(i); 
    }
    
    // Level Open Sound
    public void playNewLevelOpen()
    {
        // Plays the clip only when "Sound" is stored as 1, and releases each new player once its
        // clip finishes.
        Integer getSoundStatus = pref.getInt("Sound", 0); 
        if (getSoundStatus==1)
        {
            MediaPlayer newLevelSound = MediaPlayer.create(getApplicationContext(), R.raw.newlevel);     
            newLevelSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) { mp.release(); }
            });
            newLevelSound.start();          		
        }        
    }
    
    // Star Animations
    public void animate1star()
    {
        // Each star method loads a fresh zoom_fadein animation, starts it on its full star and
        // makes that star visible.
        Animation myStarAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_fadein);    
        ivStarFull1.startAnimation(myStarAnimation);   
        ivStarFull1.setVisibility(View.VISIBLE);
    }
    
    public void animate2star()
    {
        Animation myStarAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_fadein);    
        ivStarFull2.startAnimation(myStarAnimation); 
        ivStarFull2.setVisibility(View.VISIBLE); 
    }
    
    public void animate3star()
    {
        Animation myStarAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_fadein);    
        ivStarFull3.startAnimation(myStarAnimation); 
        ivStarFull3.setVisibility(View.VISIBLE); 
    }
    
    @Override
    public void onPause() {
    
        // The ad view is paused before the activity pauses and resumed after it resumes, so it
        // runs only while this screen is in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
    
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the ad view before the activity itself is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    
}
