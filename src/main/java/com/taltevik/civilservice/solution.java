/*
 * Shows the solution layout without a title bar. It declares static question, solution and four
 * choice arrays of 330 slots, with the same shape as those in solutiondetails.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class solution extends Activity {

	/**
	 * static final fixes only the array references; every slot starts as null and stays writable.
	 */
	public static final String[] question = new String[330];
    public static final String[] solution = new String[330];
    public static final String[] choice1 = new String[330];
    public static final String[] choice2 = new String[330];
    public static final String[] choice3 = new String[330];
    public static final String[] choice4 = new String[330];
    
	TextView tvQuestion = null;
	TextView tvSolution = null; 	
	int ctr;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.solution); 
	}

}
