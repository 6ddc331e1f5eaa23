/*
 * Shows a static information screen about the exam. onCreate fills four text views with fixed text
 * for qualifications, requirements, exam types and release of results, blanks a spacer view, and
 * leaves one further text view with its layout text. The day or night theme comes from the "Mode"
 * value in the "testapp" preferences, read the same way as on the arcade result screen. The back
 * image calls onBackPressed, which this class does not override, so it finishes this screen and
 * returns to whichever activity opened it. The ad view is loaded once and follows the activity's
 * pause, resume and destroy calls.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class info extends Activity implements View.OnClickListener {
	ImageView ivAboutBack = null;
	TextView tvInformation = null;
	TextView tvQualifications = null;
	TextView tvRequirements = null;
	TextView tvTypes = null;
	TextView tvResults = null;
	TextView tvBlank = null;
	RelativeLayout mScreenInformation;
	/**
	 * Ad view from the layout, loaded in onCreate; the lifecycle methods at the end forward pause,
	 * resume and destroy to it.
	 */
	private com.google.android.gms.ads.AdView mAdView;//Advertisement

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to be requested before setContentView; requesting a window feature once content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before the lookups below; findViewById returns null until it is
		// inflated.
		setContentView(R.layout.info);

		mAdView = (com.google.android.gms.ads.AdView)
				findViewById(R.id.adView);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		// Built with the default request settings and loaded straight on the lookup result, so the
		// layout must contain the ad view.
		mAdView.loadAd(adRequest);//Advertisement
		
		// Root layout, used only to swap the background for day or night.
		mScreenInformation = (RelativeLayout) findViewById(R.id.myScreenInfo);

		ivAboutBack = (ImageView)findViewById(R.id.imageViewAboutBack);
		ivAboutBack.setOnClickListener(this);
		// This view's text comes from the layout; only its colour is changed in this method.
		tvInformation = (TextView)findViewById(R.id.textViewAbout);
		tvQualifications = (TextView)findViewById(R.id.textViewQualifications);
		tvRequirements = (TextView)findViewById(R.id.textViewRequirements);
		tvTypes = (TextView)findViewById(R.id.textViewTypes);
		tvResults = (TextView)findViewById(R.id.textViewResults);
		tvBlank = (TextView)findViewById(R.id.textViewBlankspace);

		// Section text is built in code rather than read from resources, so changing it means
		// editing this source. Lines starting with * are items, and lines starting with - are
		// sub-items of the item above them.
		tvQualifications.setText("QUALIFICATIONS\n"
				+"Applicants for Career Service Professional and Sub-professional levels must:\n\n"
				+"* A Filipino citizen\n"
				+"* At least 18 years old\n"
				+"* Have no criminal record or has not been convicted by final judgment of an "
				+"offense or crime involving moral turpitude\n"
				+"* Has not been dishonorably discharged from military service or dismissed for "
				+"cause from any civilian position in the government\n"
				+"* Has not taken the same level of CSE within three months from last exam taken");

		// Every detail here, including the fees and the form name, is literal text; nothing is
		// read from preferences or any other source.
		tvRequirements.setText("REQUIREMENTS\n"
				+"* Fully accomplished Application Form (CS Form No. 100 (Revised November 2012)).\n"
				+"* Four ID pictures:\n"
				+"- Philippine Passport size (1.8 inches x 1.4 inches)\n"
				+"- Colored, with white background\n"
				+"- Printed on good quality photo paper\n"
				+"- In standard close-up shot (from shoulder level up with the head and "
				+"face occupying at least 80% of the picture and with the name tag positioned "
				+"at approximately 1 inch or 2.54 cm below the chin)\n"
				+"- In bare face (with no eyeglasses or any accessories that may cover the facial features)\n"
				+"- Showing left and right ears\n- Taken in full-face view directly facing the camera\n"
				+"- With neutral facial expression, and both eyes open\n"
				+"* Handwritten name tag in the format: First Name, Middle Initial, Last Name, and "
				+"signature over printed name\n"
				+"* Original and photocopy of any valid ID* containing applicant’s clear picture, "
				+"date of birth, signature, and signature of the authorized head of the issuing "
				+"agency such as Driver’s License, SSS ID, GSIS ID, Philhealth ID, current "
				+"Company/Office ID, current School ID, Postal ID, BIR ID, Barangay ID, "
				+"Voter’s ID, Valid Passport, or Police Clearance\n"
				+"* Examination fee:\n"
				+"- P500 for the Paper and Pencil Test (PPT)\n"
				+"- P600 for Computer-Assisted Test (CAT)\n"
				+"* Copy of Appointment letter received by the applicant through email"
				+" (for Computer Assisted Test)");
		
		// Unlike the other sections, this list has no heading line of its own.
		tvTypes.setText("There are two types of examinations:\n"
				+"* Paper and pencil test\n"
				+"* Computerized examination (COMEX)");
		
		

		// One string covers both exam formats, with blank lines separating the paragraphs; the web
		// address is plain text inside it.
		tvResults.setText("RELEASE OF RESULTS\nCSE-PPT\n\nResults of the "
				+"CSE-PPT are usually released forty-five (45) days after the examination."
				+" The names of passers shall be posted at the CSC website: "
				+"www.csc.gov.ph.\n\n"
				+"Those who passed the examination must personally claim their "
				+"Certificates of Eligibility at the CSC regional office/field office "
				+"upon presentation of required documents. On the other hand, those "
				+"who failed the examination may secure a copy of their Report of Rating "
				+"through the CSC website. No Report of Rating shall be mailed to "
				+"those who failed. To secure a copy of the Report of Rating, an "
				+"examinee must key in his/her name, date of birth, examinee number, "
				+"examination date, and examination type. Thus, examinees are advised "
				+"to safe keep or remember their examinee number until receipt of the "
				+"examination result.\n\n"
				+"CSE-CAT\n\nResults of the CSE-CAT are usually released within two to three"
				+" hours after the examination. Examinees are strongly advised to "
				+"wait for the examination results. Those who passed shall receive "
				+"their Certificate of Eligibility, while those who failed shall "
				+"receive their Report of Rating. Should an examinee fail to claim/receive "
				+"his/her examination result on the examination day, he/she has to "
				+"personally return at a later date to claim either his/her Certificate of "
				+"Eligibility or Report of Rating. The names of passers of the CSE-CAT examinees "
				+"will also be posted at the CSC website. A copy of the Notice of "
				+"Rating (for passers) may also be secured online.");
		// Cleared at runtime, so any text the layout gives this view never shows; the view still
		// takes up its space and gets the theme colour below.
		tvBlank.setText("");


		// Same file name and key as on the result screen, so a theme chosen there applies here
		// too.
		pref = getSharedPreferences("testapp", MODE_PRIVATE);
		editor = pref.edit();
		
		Integer getModeStatus = pref.getInt("Mode", 0);
		
		// Stored values other than 0 and 1 match neither branch and keep the background and
		// colours from the layout.
		if(getModeStatus == 0) {
			mScreenInformation.setBackgroundResource(R.drawable.ios7lightgray);//Set to Day Mode
			tvInformation.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			tvQualifications.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			tvRequirements.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			tvTypes.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			tvResults.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			tvBlank.setTextColor(getResources().getColor(R.color.black));//Set to DayMode
			ivAboutBack.setImageResource(R.drawable.ic_back_black48);
		}
		
		// The night branch mirrors the day branch view for view, so a text view added to the
		// layout needs a line in both.
		if(getModeStatus == 1) {
			mScreenInformation.setBackgroundResource(R.drawable.pinotnoir);//Set to Night Mode
			tvInformation.setTextColor(getResources().getColor(R.color.white));//Night Mode
			tvQualifications.setTextColor(getResources().getColor(R.color.white));//Night Mode
			tvRequirements.setTextColor(getResources().getColor(R.color.white));//Night Mode
			tvTypes.setTextColor(getResources().getColor(R.color.white));//Night Mode
			tvResults.setTextColor(getResources().getColor(R.color.white));//Night Mode
			tvBlank.setTextColor(getResources().getColor(R.color.white));//Night Mode
			ivAboutBack.setImageResource(R.drawable.ic_back_white48);
		}

		// Gives press feedback by tinting the back image while it is held and clearing the tint on
		// UP or CANCEL. Returning false lets the tap go on to onClick.
		ivAboutBack.setOnTouchListener(new View.OnTouchListener(){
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
	}

	@Override
	public void onClick(View v) {
		// onBackPressed is the inherited one here, so the back image behaves like the system back
		// key and closes this screen.
		if(v == ivAboutBack) {
			onBackPressed();
		}
	}
	
	
	@Override
	public void onPause() {
		// Pauses the ad before the superclass call; onResume resumes it after super, and onDestroy
		// destroys it before super.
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
