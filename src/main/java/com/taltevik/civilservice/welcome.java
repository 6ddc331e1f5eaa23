/*
 * Runs a welcome screen where the user picks one of eight avatars, types a nickname and chooses a
 * category, saving the choices under the "testapp" preferences and then opening the menu activity.
 * onCreate binds the views, creates the shared preferences editor and registers the activity
 * itself as click listener for the Enter button and the eight avatar images. onClick tells the
 * sources apart by reference, so it depends on onCreate having filled those fields first.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class welcome extends Activity implements View.OnClickListener
{
	Button btnEnter = null;
	TextView tvGoogleID = null;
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
	 * Position i holds the drawable for ivAvatar(i+1) and equals the "avatar" value stored for it,
	 * e.g. tapping ivAvatar3 shows myAvatarAll[2] and stores 2.
	 */
	public static final int[] myAvatarAll =
			{ R.drawable.av_airport, R.drawable.av_beer, R.drawable.av_bicep,
					R.drawable.av_bike, R.drawable.av_birthday,
					R.drawable.av_bloodymary, R.drawable.av_book,
					R.drawable.av_bunch };

	/**
	 * Both radio fields are looked up only when Enter is clicked, not in onCreate.
	 */
	private RadioButton radioCategoryButton;
	private RadioGroup radioCategoryGroup;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome);

		// One editor is kept and reused for every click below.
		pref = this.getSharedPreferences("testapp", MODE_PRIVATE);
		editor = pref.edit();

		btnEnter = (Button) findViewById(R.id.buttonEnter);
		// Enter and the avatars all route to onClick, which compares the clicked view against
		// these fields.
		btnEnter.setOnClickListener(this);
		tvGoogleID = (TextView) findViewById(R.id.textViewGoogleID);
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

		// The Google ID view starts hidden, and no code here makes it visible again.
		tvGoogleID.setVisibility(View.GONE);

	}

	/**
	 * Enter stores the registration defaults and opens the menu; an avatar
	 * tap shows that avatar and stores its index.
	 */
	@Override
	public void onClick(View v)
	{
		if(v == btnEnter)
		{
			radioCategoryGroup = (RadioGroup)findViewById(R.id.radioCategory);  
			// The stored category is the checked button's visible text, found through its ID.
			int selectedId = radioCategoryGroup.getCheckedRadioButtonId();
			radioCategoryButton = (RadioButton) findViewById(selectedId);
			String mycategory = radioCategoryButton.getText().toString();
		
			String mynickname = etNickname.getText().toString();
			
			
			// Each Enter press resets sound to 1, mode to 0 and every arcade score and counter to
			// 0. "avatar" is not written here, so it keeps the value from the last tap.
			editor.putString("register", "true");
			editor.putInt("Sound", 1);
			editor.putInt("Mode", 0);
			editor.putString("nickname", mynickname);
			editor.putString("category", mycategory);
			editor.putInt("ScoreArcade", 0);
			editor.putInt("ScoreArcade100", 0);
			editor.putInt("GamesPlayedArcade", 0);
			editor.putInt("SumScoreArcade", 0);
			editor.putInt("ArcadeLadderLevel", 0);
			// commit writes synchronously, so the values are stored before the menu activity
			// starts.
			editor.commit();
			Intent i = new Intent(this, menu.class);
            startActivity(i);
			
		}
		
		// These are separate ifs, not else-ifs, but each view is a distinct object, so at most one
		// branch runs per click.
		if (v == ivAvatar1)

		{
			ivAvatar.setImageDrawable(this.getResources().getDrawable(myAvatarAll[0]));
			editor.putInt("avatar", 0);
			// Each tap commits at once, so the avatar choice is saved even if Enter is never
			// pressed.
			editor.commit();
		}
		if (v == ivAvatar2)

		{
			ivAvatar.setImageDrawable(this.getResources().getDrawable(myAvatarAll[1]));
			editor.putInt("avatar", 1);
			editor.commit();
		}
		if (v == ivAvatar3)

		{
			ivAvatar
					.setImageDrawable(this.getResources().getDrawable(myAvatarAll[2]));
			editor.putInt("avatar", 2);
			editor.commit();
		}
		if (v == ivAvatar4)

		{
			ivAvatar
					.setImageDrawable(this.getResources().getDrawable(myAvatarAll[3]));
			editor.putInt("avatar", 3);
			editor.commit();
		}
		if (v == ivAvatar5)

		{
			ivAvatar
					.setImageDrawable(this.getResources().getDrawable(myAvatarAll[4]));
			editor.putInt("avatar", 4);
			editor.commit();
		}
		if (v == ivAvatar6)

		{
			ivAvatar
					.setImageDrawable(this.getResources().getDrawable(myAvatarAll[5]));
			editor.putInt("avatar", 5);
			editor.commit();
		}
		if (v == ivAvatar7)

		{
			ivAvatar
					.setImageDrawable(this.getResources().getDrawable(myAvatarAll[6]));
			editor.putInt("avatar", 6);
			editor.commit();
		}
		if (v == ivAvatar8)

		{
			ivAvatar
					.setImageDrawable(this.getResources().getDrawable(myAvatarAll[7]));
			editor.putInt("avatar", 7);
			editor.commit();
		}

	}



}
