/*
 * Shows the arcade best score, games played, average score, nickname, category and avatar, all
 * read from the "testapp" preferences. The average is the stored score sum divided by the games
 * played, using integer division.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class stats extends Activity {

	TextView tvBestScore = null;
	TextView tvGamesPlayed = null;
	TextView tvAverageScore = null;
	TextView tvNickname = null;

	ImageView ivAvatar = null;

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	int AverageScore;

	/**
	 * Indexed by the same "avatar" value that settings writes, so the order must match the list in
	 * settings.
	 */
	public static final int[] myAvatarAll = new int[] { R.drawable.av_airport,
			R.drawable.av_beer, R.drawable.av_bicep, R.drawable.av_bike,
			R.drawable.av_birthday, R.drawable.av_bloodymary,
			R.drawable.av_book, R.drawable.av_bunch };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stats);

		pref = getSharedPreferences("testapp", MODE_PRIVATE);
		editor = pref.edit();

		Integer getBestScore = pref.getInt("ScoreArcade", 0); 
		// Games played defaults to 1 when nothing is stored, so a fresh install shows 1 game and
		// an average of 0 / 1 = 0.
		Integer getGamesPlayed = pref.getInt("GamesPlayedArcade", 1);  
		Integer getSumScore = pref.getInt("SumScoreArcade", 0);
		Integer getAvatar = pref.getInt("avatar", 0); 
		String getNickname = pref.getString("nickname", "apptestry");
		String getCategory = pref.getString("category", "Professional");

		// Integer division truncates: a sum of 17 over 4 games gives 4. A count of 0 gives 0
		// instead of dividing by zero, and a negative count leaves the field at its default of 0.
		if(getGamesPlayed > 0){
		AverageScore = getSumScore / getGamesPlayed;
		}
		if(getGamesPlayed == 0){
		AverageScore = 0;
		}

		tvBestScore = (TextView) findViewById(R.id.textViewBestScoreNum);
		tvGamesPlayed = (TextView) findViewById(R.id.textViewGamesPlayedNum);
		tvAverageScore = (TextView) findViewById(R.id.textViewAverageScoreNum);
		tvNickname = (TextView) findViewById(R.id.textViewNickname);

		ivAvatar = (ImageView) findViewById(R.id.imageViewAvatar);

		// A leading space separates each number from the label beside it.
		tvBestScore.setText(" " + getBestScore);
		tvGamesPlayed.setText(" " + getGamesPlayed);
		tvAverageScore.setText(" " + AverageScore);
		// Shown as "nickname / category", which is "apptestry / Professional" when neither has
		// been saved.
		tvNickname.setText(getNickname + " / " + getCategory);
		ivAvatar.setImageDrawable(getResources().getDrawable(
				myAvatarAll[getAvatar]));

	}
}
