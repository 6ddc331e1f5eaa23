/*
 * Lets the player change preferences kept in the "testapp" SharedPreferences file: sound, light or
 * dark mode, nickname, category and avatar. onCreate binds the views, reads the stored values to
 * set the switches, colors, nickname, category and avatar preview, and only then attaches the
 * switch listeners. Switch changes and avatar taps are committed at once through the shared
 * editor, while nickname and category are written only when Save is pressed. Both the back arrow
 * and Save leave through onBackPressed, which returns to menu.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One onClick serves the back arrow, the eight avatar thumbnails and the Save button, telling them
 * apart by comparing the clicked view against each field by identity.
 */
public class settings extends Activity implements View.OnClickListener {

    /**
     * Opened in onCreate and then used by the switch listeners and onClick, so neither may be
     * touched before onCreate has run.
     */
    SharedPreferences pref; 
    SharedPreferences.Editor editor;
    RelativeLayout mScreenSettings;
    Switch switchsoundeffect = null;
    Switch switchmode = null;
    ImageView ivSettingsBack = null;
    TextView tvSettings = null;
    TextView tvLabelAvatar = null;
    Button btnSaveSettings = null;
    private RadioGroup radioCategoryGroup;
    private RadioButton radioCategoryButton;
    private RadioButton rdoPro;
    private RadioButton rdoSubPro;
    EditText etNickname = null;
    ImageView ivAvatar = null;
    ImageView ivAvatar1 = null;
    ImageView ivAvatar2 = null;
    ImageView ivAvatar3 = null;
    ImageView ivAvatar4 = null;
    ImageView ivAvatar5 = null;
    ImageView ivAvatar6 = null;
    ImageView ivAvatar7 = null;
    ImageView ivAvatar8 = null;
    /**
     * The stored "avatar" int is an index into this array, and thumbnails 1 to 8 store indices 0
     * to 7. stats reads the same key against its own copy of this list, so both lists must keep
     * the same order.
     */
    public static final    int[] myAvatarAll = new int[]{R.drawable.av_airport,
    	R.drawable.av_beer, R.drawable.av_bicep, R.drawable.av_bike, R.drawable.av_birthday, R.drawable.av_bloodymary, 
    	R.drawable.av_book, R.drawable.av_bunch};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings);
        
        mScreenSettings = (RelativeLayout) findViewById(R.id.myScreenSettings);
        
        tvSettings = (TextView) findViewById(R.id.textViewSettings);
        tvLabelAvatar = (TextView) findViewById(R.id.textViewLabelAvatar);
        
        btnSaveSettings = (Button) findViewById(R.id.buttonSaveSettings);
        btnSaveSettings.setOnClickListener(this);
        
        ivSettingsBack = (ImageView) findViewById(R.id.imageViewSettingsBack);
        ivSettingsBack.setOnClickListener(this);
        
        rdoPro = (RadioButton) findViewById(R.id.radioPro);
        rdoSubPro = (RadioButton) findViewById(R.id.radioSubPro);
        
        etNickname = (EditText) findViewById(R.id.editTextNickname);
        
        ivAvatar = (ImageView) findViewById(R.id.imageViewAvatar);
        ivAvatar1 = (ImageView) findViewById(R.id.imageViewAvatar1);
        ivAvatar2 = (ImageView) findViewById(R.id.imageViewAvatar2);
        ivAvatar3 = (ImageView) findViewById(R.id.imageViewAvatar3);
        ivAvatar4 = (ImageView) findViewById(R.id.imageViewAvatar4);
        ivAvatar5 = (ImageView) findViewById(R.id.imageViewAvatar5);
        ivAvatar6 = (ImageView) findViewById(R.id.imageViewAvatar6);
        ivAvatar7 = (ImageView) findViewById(R.id.imageViewAvatar7);
        ivAvatar8 = (ImageView) findViewById(R.id.imageViewAvatar8);
        
        ivAvatar1.setOnClickListener(this);
        ivAvatar2.setOnClickListener(this);
        ivAvatar3.setOnClickListener(this);
        ivAvatar4.setOnClickListener(this);
        ivAvatar5.setOnClickListener(this);
        ivAvatar6.setOnClickListener(this);
        ivAvatar7.setOnClickListener(this);
        ivAvatar8.setOnClickListener(this);
        
        // Darkens the back arrow while it is held: ACTION_DOWN puts a translucent black filter on
        // the drawable, and SRC_ATOP keeps it to the icon's opaque pixels; UP or CANCEL removes
        // it.
        ivSettingsBack.setOnTouchListener(new View.OnTouchListener() {

			   @Override 
			   public boolean onTouch(View v, MotionEvent event) {
			      switch (event.getAction()) {

			      case MotionEvent.ACTION_UP:
			      case MotionEvent.ACTION_CANCEL: {
			    	  ImageView view = (ImageView) v;
			    	  view.getDrawable().clearColorFilter();
			    	  view.invalidate();
			         break;
			         
			      }

			      case MotionEvent.ACTION_DOWN: {
			    	  ImageView view = (ImageView) v;
			    	    //overlay is black with alpha 0x77
			    	    view.getDrawable().setColorFilter(0x77000000,PorterDuff.Mode.SRC_ATOP);
			    	    view.invalidate();
			         break;
			      }
			      }

			      // Returning false leaves the event unconsumed, so the view still handles it and
			      // the click listener still receives onClick for the back arrow.
			      return false;
			   }
			});
        switchmode = (Switch) findViewById(R.id.switch1);
        switchsoundeffect = (Switch) findViewById(R.id.switch2);
        
        // One editor serves the whole screen, and every change is committed right away.
        pref =  getSharedPreferences("testapp", MODE_PRIVATE);
        editor = pref.edit();
        
        // Sound is stored as 0 or 1; any other value matches neither branch and leaves the switch
        // in its layout state.
        Integer getSoundStatus = pref.getInt("Sound", 0);
        
        if(getSoundStatus == 0){
        	switchsoundeffect.setChecked(false);
        }
        if(getSoundStatus == 1){
        	switchsoundeffect.setChecked(true);
        }
        
        // These setChecked calls run before the listeners below are attached, so restoring the
        // saved state does not fire them and does not write the value back.
        Integer getModeStatus = pref.getInt("Mode", 0);
        
        if(getModeStatus == 0){
        	switchmode.setChecked(false);
        	//change ui
        	mScreenSettings.setBackgroundResource(R.drawable.ios7lightgray);
        	tvSettings.setTextColor(getResources().getColor(R.color.black));
        	tvLabelAvatar.setTextColor(getResources().getColor(R.color.black));
        	btnSaveSettings.setTextColor(getResources().getColor(R.color.black));
        	switchmode.setTextColor(getResources().getColor(R.color.black));
        	switchsoundeffect.setTextColor(getResources().getColor(R.color.black));
        	etNickname.setTextColor(getResources().getColor(R.color.dodgerblue));
        	ivSettingsBack.setImageResource(R.drawable.ic_back_black48);
        	rdoPro.setTextColor(getResources().getColor(R.color.black));
        	rdoSubPro.setTextColor(getResources().getColor(R.color.black));
        }
        // This styling matches the branches of the switchmode listener, so a color change must be
        // made in both places to look the same after a restart.
        if(getModeStatus == 1){
        	switchmode.setChecked(true);
        	//change ui
        	mScreenSettings.setBackgroundResource(R.drawable.pinotnoir);
        	tvSettings.setTextColor(getResources().getColor(R.color.white));
        	tvLabelAvatar.setTextColor(getResources().getColor(R.color.white));
        	btnSaveSettings.setTextColor(getResources().getColor(R.color.white));
        	switchmode.setTextColor(getResources().getColor(R.color.white));
        	switchsoundeffect.setTextColor(getResources().getColor(R.color.white));
        	etNickname.setTextColor(getResources().getColor(R.color.yellow));
        	ivSettingsBack.setImageResource(R.drawable.ic_back_white48);
        	rdoPro.setTextColor(getResources().getColor(R.color.white));
        	rdoSubPro.setTextColor(getResources().getColor(R.color.white));
        }
        
        // "apptestry" is shown when no nickname has been saved yet; stats uses the same default.
        String getNickname = pref.getString("nickname", "apptestry");
        etNickname.setText(getNickname);
        
        // The saved category label checks its radio button, so save keeps it; radioPro is checked
        // by the layout otherwise.
        String getCategory = pref.getString("category", "");
        // The category is stored as the label text of the chosen button, so a saved value matches
        // only while that label text stays the same.
        if(getCategory.equals(rdoSubPro.getText().toString())){
        	rdoSubPro.setChecked(true);
        }
        
        // With no saved avatar, index 0 shows the first picture in myAvatarAll.
        Integer getAvatar = pref.getInt("avatar", 0);
        ivAvatar.setImageDrawable(getResources().getDrawable(myAvatarAll[getAvatar]));
        
        
        // Stores 1 or 0 and commits on every toggle. Calling setChecked with the state the switch
        // already has does not fire this listener again, so the call inside it does not loop.
        switchsoundeffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton mybuttonView, boolean isChecked) {
				if(isChecked){
					editor.putInt("Sound", 1);
					switchsoundeffect.setChecked(true);
					editor.commit();
				}else{
					editor.putInt("Sound", 0);
					switchsoundeffect.setChecked(false);
					editor.commit();
				}
			}
		});
        
        // Stores the mode and restyles the open screen at once, so the new colors show without
        // reopening settings.
        switchmode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton mybuttonView, boolean isChecked) {
				if(isChecked){
					editor.putInt("Mode", 1);
					switchmode.setChecked(true);
					editor.commit();
					
					//change view
					mScreenSettings.setBackgroundResource(R.drawable.pinotnoir);
					tvSettings.setTextColor(getResources().getColor(R.color.white));
					tvLabelAvatar.setTextColor(getResources().getColor(R.color.white));
					btnSaveSettings.setTextColor(getResources().getColor(R.color.white));
					switchmode.setTextColor(getResources().getColor(R.color.white));
					switchsoundeffect.setTextColor(getResources().getColor(R.color.white));
					etNickname.setTextColor(getResources().getColor(R.color.yellow));
					ivSettingsBack.setImageResource(R.drawable.ic_back_white48);
					rdoPro.setTextColor(getResources().getColor(R.color.white));
					rdoSubPro.setTextColor(getResources().getColor(R.color.white));
					
				}else{
					editor.putInt("Mode", 0);
					switchmode.setChecked(false);
					editor.commit();
					
					//change view
					mScreenSettings.setBackgroundResource(R.drawable.ios7lightgray);
					tvSettings.setTextColor(getResources().getColor(R.color.black));
					tvLabelAvatar.setTextColor(getResources().getColor(R.color.black));
					btnSaveSettings.setTextColor(getResources().getColor(R.color.black));
					switchmode.setTextColor(getResources().getColor(R.color.black));
					switchsoundeffect.setTextColor(getResources().getColor(R.color.black));
					etNickname.setTextColor(getResources().getColor(R.color.dodgerblue));
					ivSettingsBack.setImageResource(R.drawable.ic_back_black48);
					rdoPro.setTextColor(getResources().getColor(R.color.black));
					rdoSubPro.setTextColor(getResources().getColor(R.color.black));
					
				}
			}
		});
        
    }
    @Override
    public void onClick(View v) {
    	if(v == ivSettingsBack){
			onBackPressed();
    	}
    	// Each thumbnail updates the preview and commits its index at once, so the avatar is kept
    	// even if the player leaves without pressing Save.
    	if(v == ivAvatar1){
			ivAvatar.setImageDrawable(getResources().getDrawable(myAvatarAll[0]));
			editor.putInt("avatar", 0);editor.commit();
    	}
    	if(v == ivAvatar2){
			ivAvatar.setImageDrawable(getResources().getDrawable(myAvatarAll[1]));
			editor.putInt("avatar", 1);editor.commit();
    	}
    	if(v == ivAvatar3){
			ivAvatar.setImageDrawable(getResources().getDrawable(myAvatarAll[2]));
			editor.putInt("avatar", 2);editor.commit();
    	}
    	if(v == ivAvatar4){
			ivAvatar.setImageDrawable(getResources().getDrawable(myAvatarAll[3]));
			editor.putInt("avatar", 3);editor.commit();
    	}
    	if(v == ivAvatar5){
			ivAvatar.setImageDrawable(getResources().getDrawable(myAvatarAll[4]));
			editor.putInt("avatar", 4);editor.commit();
    	}
    	if(v == ivAvatar6){
			ivAvatar.setImageDrawable(getResources().getDrawable(myAvatarAll[5]));
			editor.putInt("avatar", 5);editor.commit();
    	}
    	if(v == ivAvatar7){
			ivAvatar.setImageDrawable(getResources().getDrawable(myAvatarAll[6]));
			editor.putInt("avatar", 6);editor.commit();
    	}
    	if(v == ivAvatar8){
			ivAvatar.setImageDrawable(getResources().getDrawable(myAvatarAll[7]));
			editor.putInt("avatar", 7);editor.commit();
    	}
    	// Reads the checked category button by its id, stores its label text and the typed
    	// nickname in one commit, shows a toast, then returns to menu.
    	if(v == btnSaveSettings){
    		radioCategoryGroup = (RadioGroup) findViewById(R.id.radioCategory);
    		// get selected radio button from radioGroup
			int selectedId = radioCategoryGroup.getCheckedRadioButtonId();
			// find the radiobutton by returned id
			radioCategoryButton = (RadioButton) findViewById(selectedId);
			String mycategory = radioCategoryButton.getText().toString();
			String mynickname = etNickname.getText().toString();
			editor.putString("nickname", mynickname);
			editor.putString("category", mycategory);
			editor.commit();
			Toast.makeText(getApplicationContext(), "Settings saved!",
					Toast.LENGTH_LONG).show(); 
			onBackPressed();
    	}
    }
    /**
     * Does not call super, so this activity is not finished directly. FLAG_ACTIVITY_CLEAR_TOP
     * closes this screen along with everything else above an existing menu instance in the task;
     * if no menu instance exists, a new menu is started on top.
     */
    @Override
    public void onBackPressed(){
            Intent i = new Intent(this, menu.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(i);
    }
}
