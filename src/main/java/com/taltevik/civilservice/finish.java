/*
 * Shows the result of one quiz level. The score, mistakes and level number arrive as Intent
 * extras, and onCreate turns them into a title, a remark, a percentage, a face image and up to
 * three stars. Text colours and the back icon follow the "Mode" value in the "testapp"
 * preferences. The percentage counts up on a background thread that posts each value to the UI
 * thread, while CountDownTimers space the star animations one second apart. Both the system back
 * key and the on-screen back image lead to MainActivity, and the banner ad is paused, resumed and
 * destroyed along with the activity.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class finish extends Activity implements View.OnClickListener
{
        
    SharedPreferences.Editor editor;       
    /**
     * Set in onCreate and read again by playNewLevelOpen, so that method must not run before
     * onCreate has assigned it.
     */
    SharedPreferences pref;
    RelativeLayout mScreenFinish;
        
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
     * Written only by the counting thread, after onCreate resets it, and read by the Runnables
     * that thread posts to the UI thread; volatile makes each write visible to that other thread.
     */
    private volatile int counter = 0;
    /**
     * Target for the count-up; onCreate replaces the default of 100 with the score times ten
     * before the thread starts.
     */
    private int total = 100;
        
    /**
     * Eleven remarks indexed directly by score, 0 to 10. Being static, the array is shared by
     * every instance of this class and is refilled on each onCreate.
     */
    public static final String rating[] = new String[11];    
    private int[] myFace = {
    R.drawable.face_0, R.drawable.face_1, R.drawable.face_2, R.drawable.face_3};
            
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.finish);

        mScreenFinish = (RelativeLayout)findViewById(R.id.myScreenFinish);  
                
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is built with default settings and loaded as soon as the view is found.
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
                
        // Handle Shared Preferences
        pref = getSharedPreferences("testapp",Context.MODE_PRIVATE);
        editor = pref.edit();   
        // A stored 0 selects the light background with black text, and 1 the dark one with white
        // text; with no stored value the default of 0 applies, and any other value keeps the
        // colours and back icon from the layout.
        Integer getModeStatus = pref.getInt("Mode", 0);   
                
        // Background Color        
        switch(getModeStatus)
        {
            case 0:
                mScreenFinish.setBackgroundResource(R.drawable.ios7lightgray); 
                tvSummary.setTextColor(getResources().getColor(R.color.black));
                tvTCorrect.setTextColor(getResources().getColor(R.color.black));
                tvTMistake.setTextColor(getResources().getColor(R.color.black));
                tvSummaryRemarks.setTextColor(getResources().getColor(R.color.black));  
                tvTRating.setTextColor(getResources().getColor(R.color.black));    
                ivFinishBack.setImageResource(R.drawable.ic_back_black48);
                break;
            case 1:                      
                mScreenFinish.setBackgroundResource(R.drawable.pinotnoir); 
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
                // SRC_ATOP, which tints only where the drawable has pixels; release or cancel
                // clears the filter again.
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
                // Returning false leaves the event unconsumed, so the click listener registered
                // above still receives the tap.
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
                
        // Every result starts from three empty stars and no full ones; the score branches further
        // down reveal full stars one at a time.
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
        // Each extra falls back to 1 when absent. The score is later used as an index into rating,
        // which has entries 0 to 10 only.
        int intScore = mIntent.getIntExtra("MyScore", 1);   
        int intMistake = mIntent.getIntExtra("MyMistake",1);
        int intLevelTaken = mIntent.getIntExtra("MyLevelTaken", 1);
                
        // Percentage of a score out of 10: a score of 7 gives (7/10.0)*100 = 70.0, shown with its
        // decimal part, while the integer form (7*100)/10 = 70 becomes the count-up target.
        Double myRating = (intScore/10.0)*100;    
        int myRatingInt = (intScore* 100)/10;
        
        // Any level number outside 1 to 10 gets the plain "Summary" title.
        switch(intLevelTaken)
        {
           case 1:
               tvSummary.setText("Vocabulary");
               break;
           case 2:
               tvSummary.setText("Grammar and Usage");
               break;
           case 3:
               tvSummary.setText("Paragraph Organization");
               break;
           case 4:
               tvSummary.setText("Reading Comprehension");
               break;
           case 5:
               tvSummary.setText("Numerical Reasoning");
               break;
           case 6:
               tvSummary.setText("General Information");
               break;
           case 7:
               tvSummary.setText("Spelling Summary");
               break; 
           case 8:
               tvSummary.setText("Clerical Operations");
               break;
           case 9:
               tvSummary.setText("Analogy Summary");
               break;
           case 10:
               tvSummary.setText("Logic Summary");
               break;
           default:
               tvSummary.setText("Summary");
        }
                        
        tvTCorrect.setText("Score: " + intScore);
        tvTMistake.setText("Mistake: " + intMistake);
        // This text stays only until the first posted count-up update replaces it with
        // whole-number percentages.
        tvTRating.setText("Rating: " + myRating + "%");
        tvSummaryRemarks.setText(rating[intScore]);        
                
        // Animate Counter
        counter = 0;
        total = myRatingInt;
                
        // Counts from 0 to total one step every 50 ms, so a score of 7 reaches 70% after 70 steps,
        // roughly 3.5 seconds. With a score of 0 the loop never runs and the text keeps "Rating:
        // 0.0%" from above.
        Thread t = new Thread(new Runnable() {
            public void run () {
                while (counter < total) {
                    try
                    {
                        Thread.sleep(50);
                    }
                    catch (InterruptedException e) 
                    {
                        // An interrupt only cuts that pause short; the counter still advances and
                        // the loop goes on.
                        e.printStackTrace();
                    }              
                    counter++;               
                    // Views may only be changed on the UI thread, so each update is posted to
                    // tvTRating instead of being set here. The posted code reads counter when it
                    // runs, not when it was posted; counting up first lets the last one read total.
                    tvTRating.post(new Runnable() {
                        public void run() 
                        {
                            tvTRating.setText("Rating: " + counter + "%");
                        }
                    });              
                 }             
            }
        });    
    
        // Start the thread
        t.start();     
                
        // Update Result with Corresponding Emoticon
        switch(intScore)
        {        
            // Scores 0 and 1 show face_0, 2 to 4 face_1, 5 to 7 face_2 and 8 to 10 face_3; any
            // other score leaves the face image from the layout.
            case 0:     
                ivFace.setImageResource(R.drawable.face_0);
                break;
            case 1:    
                ivFace.setImageResource(R.drawable.face_0); 
                break;
            case 2: 
                ivFace.setImageResource(R.drawable.face_1);         
                break;
            case 3:      
                ivFace.setImageResource(R.drawable.face_1); 
                break;
            case 4:      
                ivFace.setImageResource(R.drawable.face_1); 
                break;
            case 5:
                ivFace.setImageResource(R.drawable.face_2); 
                break;
            case 6:
                ivFace.setImageResource(R.drawable.face_2); 
                break;
            case 7:
                ivFace.setImageResource(R.drawable.face_2); 
                break;
            case 8:      
                ivFace.setImageResource(R.drawable.face_3);  
                break;
            case 9:  
                ivFace.setImageResource(R.drawable.face_3); 
                break;
            case 10:  
                ivFace.setImageResource(R.drawable.face_3); 
                break;
        }
                
        // Load Animation
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                
        // Load Move Animation
        Animation myMoveAnimation = AnimationUtils.loadAnimation(this, R.anim.move);
        // One set plays both, since a second startAnimation on the face would replace the first.
        AnimationSet myFaceAnimation = new AnimationSet(false);
        myFaceAnimation.addAnimation(myFadeInAnimation);
        myFaceAnimation.addAnimation(myMoveAnimation);
        ivFace.startAnimation(myFaceAnimation);
   
        // Scores 5 to 7 earn one star, 8 and 9 two, and 10 all three; below 5 only the empty stars
        // remain. The visibility resets in each branch repeat the ones made earlier.
        if(intScore>4 && intScore<8)
        {        
            ivStarEmpty1.setVisibility(View.VISIBLE);
            ivStarEmpty2.setVisibility(View.VISIBLE);
            ivStarEmpty3.setVisibility(View.VISIBLE);
            ivStarFull1.setVisibility(View.INVISIBLE);
            ivStarFull2.setVisibility(View.INVISIBLE);
            ivStarFull3.setVisibility(View.INVISIBLE);
                    
            animate1star();       
        }
                
        if(intScore>=8 && intScore<10)
        {
            //Additional Star  
            ivStarEmpty1.setVisibility(View.VISIBLE);
            ivStarEmpty2.setVisibility(View.VISIBLE);
            ivStarEmpty3.setVisibility(View.VISIBLE);
            ivStarFull1.setVisibility(View.INVISIBLE);
            ivStarFull2.setVisibility(View.INVISIBLE);
            ivStarFull3.setVisibility(View.INVISIBLE);
            
            animate1star();
            // A one-second countdown whose finish shows the second star; its tick callback does
            // nothing. Its callbacks run on the UI thread that created it, so onFinish may change
            // views.
            new CountDownTimer(1000, 1000) {     
                public void onTick(long millisUntilFinished) {             
                }

                public void onFinish() {           
                    animate2star();
                }
            }.start();
        }
                
        if(intScore==10)
        {
            //Additional Star              
            ivStarEmpty1.setVisibility(View.VISIBLE);
            ivStarEmpty2.setVisibility(View.VISIBLE);
            ivStarEmpty3.setVisibility(View.VISIBLE);
            ivStarFull1.setVisibility(View.INVISIBLE);
            ivStarFull2.setVisibility(View.INVISIBLE);
            ivStarFull3.setVisibility(View.INVISIBLE);
                    
            animate1star();
            new CountDownTimer(1000, 1000) {
                public void onTick(long millisUntilFinished) {             
                }

                public void onFinish() {           
                    animate2star();
                    // Started from the first timer's finish, so the third star appears about two
                    // seconds after the first and one second after the second.
                    new CountDownTimer(1000, 1000) {
                        public void onTick(long millisUntilFinished) {        
                        }
                        public void onFinish() {           
                            animate3star();
                        }
                    }.start();
                }  
            }.start();
        }     
    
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
        // Replaces the default back handling with opening MainActivity; FLAG_ACTIVITY_CLEAR_TOP
        // brings an existing MainActivity forward and removes the activities above it in the task,
        // this one included.
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
        
    // Level Open Sound
    public void playNewLevelOpen()
    {
        // Plays the clip only when "Sound" is stored as 1; a missing or any other value stays
        // silent.
        Integer getSoundStatus = pref.getInt("Sound", 0); 
        if (getSoundStatus==1)
        {
            MediaPlayer newLevelSound = MediaPlayer.create(getApplicationContext(), R.raw.newlevel);     
            newLevelSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Each call creates its own player, and releasing it here frees that player once
                // the clip has finished.
                public void onCompletion(MediaPlayer mp) { mp.release(); }
            });
            newLevelSound.start();          		
        }        
    }
        
    // Star Animations
    public void animate1star()
    {
        // Each star method loads a fresh zoom_fadein animation, starts it on its full star and
        // makes that star visible, since onCreate left all three full stars INVISIBLE.
        Animation myStarAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_fadein);    
        ivStarFull1.startAnimation(myStarAnimation);   
        ivStarFull1.setVisibility(View.VISIBLE);
    }
        
    public void animate2star()
    {
        // Second full star, shown by the first timer in onCreate.
        Animation myStarAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_fadein);    
        ivStarFull2.startAnimation(myStarAnimation); 
        ivStarFull2.setVisibility(View.VISIBLE); 
    }
        
    public void animate3star()
    {
        // Third full star, shown only for a score of 10, by the nested timer.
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
