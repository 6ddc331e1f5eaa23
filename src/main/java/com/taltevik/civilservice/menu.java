/*
 * Shows the menu without a title bar, finds four image views and sends every tap to one onClick.
 * That method matches the tapped view by reference against the stored fields, then either starts
 * the chosen screen on top of this one or ends the task.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * Main menu: opens the statistics, exam information and settings screens; Quit closes the app.
 */
public class menu extends Activity implements View.OnClickListener {

	/**
	 * Filled in onCreate; onClick compares taps against these by reference, so they must be set
	 * before any tap arrives.
	 */
	ImageView ivStats = null;
	ImageView ivInfo = null;
	ImageView ivSettings = null;
	ImageView ivQuit = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses a window feature that is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu);

		ivStats = (ImageView) findViewById(R.id.imageViewStats);
		ivInfo = (ImageView) findViewById(R.id.imageViewInfo);
		ivSettings = (ImageView) findViewById(R.id.imageViewSettings);
		ivQuit = (ImageView) findViewById(R.id.imageViewQuit);

		ivStats.setOnClickListener(this);
		ivInfo.setOnClickListener(this);
		ivSettings.setOnClickListener(this);
		ivQuit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Separate ifs rather than else-if; only one can match, since the four views differ.
		if(v == ivStats){
			startActivity(new Intent(this, stats.class));
		}
		if(v == ivInfo){
			startActivity(new Intent(this, info.class));
		}
		if(v == ivSettings){
			startActivity(new Intent(this, settings.class));
		}
		// Finishes every screen of this task, welcome included, so the app closes.
		if(v == ivQuit){
			finishAffinity();
		}
	}
}
