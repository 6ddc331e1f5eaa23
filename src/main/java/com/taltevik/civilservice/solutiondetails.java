/*
 * Shows one worked puzzle. onCreate fills slots 113 and 114 of the static question, choice and
 * solution arrays, picks slot 114 through ctr, and writes the question with its four choices and
 * the solution into two text views of the solution layout.
 */
package com.taltevik.civilservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class solutiondetails extends Activity {
	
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
		
		tvQuestion = (TextView) findViewById(R.id.textViewQuestion);
		tvSolution = (TextView) findViewById(R.id.textViewSolution);

		// Entries are indexed by question number. Because the arrays are static, the values stay
		// shared across instances for as long as the process lives.
		question[113] = "AZ CX EV GT ____?";
		choice1[113] = "IR KP";
		choice2[113] = "IR KQ";
		choice3[113] = "IS KQ";
		choice4[113] = "IS KP";
		solution[113] = "IR KP \u2013 Use the equivalent ascending and descending letters in the alphabet\nA (B) C (D) E (F) G (H) I (J) K\nZ (Y) X (W) V (U) T (S) R (Q) P";
		
		question[114] = "A5 D25 G125 J625 M3125 ____?";
		choice1[114] = "P15525";
		choice2[114] = "P15625";
		choice3[114] = "O15525";
		choice4[114] = "O15625";
		solution[114] = "P15625 \u2013 the pattern is the next 2 letters from the alphabet and the number multiplied by 5 to get the next one...";  
		// ctr chooses which filled slot is displayed.
		ctr = 114;
		// The question text is built as a header line, then the question, then each of the four
		// choices on its own line.
		tvQuestion.setText("Question:\n" + question[ctr] + "\n" + choice1[ctr] + "\n" + choice2[ctr] + "\n" + choice3[ctr] + "\n" + choice4[ctr]);
		tvSolution.setText("Solution:\n" + solution[ctr]);
		
	}

}
