/*
 * A fragment that shows an on-screen keyboard of letters A–Z, digits 0–9 and a backspace key, and
 * passes each press to a single OnInputListener. onCreateView inflates the layout, finds each key
 * by id and attaches a MyClickListener that holds that key's character. Backspace gets its own
 * listener, which calls onBackspace. The listener field is read at click time, so it can be set or
 * replaced before or after the view is created. Presses made while it is null are dropped.
 */
package com.rentenix.android.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.rentenix.android.BaseFragment;
import com.rentenix.android.R;

public class DionKeyboardFragment extends BaseFragment {
    /**
     * Stays null until setOnInputListener is called. Every click handler checks for null before
     * using it.
     */
    private OnInputListener onInputListener = null;

	/**
	 * This can be called at any time, because handlers read the field on every click. Passing null
	 * silences the keyboard.
	 */
	public void setOnInputListener(OnInputListener onInputListener){
		this.onInputListener = onInputListener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the container only supplies layout params and the fragment
		// manager adds the view itself.
		View view = inflater.inflate(R.layout.dion_keyboard_fragment, container, false);
		
		// Every id must exist in dion_keyboard_fragment. Otherwise findViewById returns null and
		// the matching setOnClickListener below throws a NullPointerException.
		Button buttonA = (Button) view.findViewById(R.id.keyButtonA);//find the key buttons
		Button buttonB = (Button) view.findViewById(R.id.keyButtonB);
		Button buttonC = (Button) view.findViewById(R.id.keyButtonC);
		Button buttonD = (Button) view.findViewById(R.id.keyButtonD);
		Button buttonE = (Button) view.findViewById(R.id.keyButtonE);
		Button buttonF = (Button) view.findViewById(R.id.keyButtonF);
		Button buttonG = (Button) view.findViewById(R.id.keyButtonG);
		Button buttonH = (Button) view.findViewById(R.id.keyButtonH);
		Button buttonI = (Button) view.findViewById(R.id.keyButtonI);
		Button buttonJ = (Button) view.findViewById(R.id.keyButtonJ);
		Button buttonK = (Button) view.findViewById(R.id.keyButtonK);
		Button buttonL = (Button) view.findViewById(R.id.keyButtonL);
		Button buttonM = (Button) view.findViewById(R.id.keyButtonM);
		Button buttonN = (Button) view.findViewById(R.id.keyButtonN);
		Button buttonO = (Button) view.findViewById(R.id.keyButtonO);
		Button buttonP = (Button) view.findViewById(R.id.keyButtonP);
		Button buttonQ = (Button) view.findViewById(R.id.keyButtonQ);
		Button buttonR = (Button) view.findViewById(R.id.keyButtonR);
		Button buttonS = (Button) view.findViewById(R.id.keyButtonS);
		Button buttonT = (Button) view.findViewById(R.id.keyButtonT);
		Button buttonU = (Button) view.findViewById(R.id.keyButtonU);
		Button buttonV = (Button) view.findViewById(R.id.keyButtonV);
		Button buttonW = (Button) view.findViewById(R.id.keyButtonW);
		Button buttonX = (Button) view.findViewById(R.id.keyButtonX);
		Button buttonY = (Button) view.findViewById(R.id.keyButtonY);
		Button buttonZ = (Button) view.findViewById(R.id.keyButtonZ);
		Button button0 = (Button) view.findViewById(R.id.keyButton0);
		Button button1 = (Button) view.findViewById(R.id.keyButton1);
		Button button2 = (Button) view.findViewById(R.id.keyButton2);
		Button button3 = (Button) view.findViewById(R.id.keyButton3);
		Button button4 = (Button) view.findViewById(R.id.keyButton4);
		Button button5 = (Button) view.findViewById(R.id.keyButton5);
		Button button6 = (Button) view.findViewById(R.id.keyButton6);
		Button button7 = (Button) view.findViewById(R.id.keyButton7);
		Button button8 = (Button) view.findViewById(R.id.keyButton8);
		Button button9 = (Button) view.findViewById(R.id.keyButton9);
		
		// Each key gets its own listener instance holding its character. For example, tapping
		// keyButton7 calls onInput('7').
		buttonA.setOnClickListener(new MyClickListener('A'));//set the listener
		buttonB.setOnClickListener(new MyClickListener('B'));
		buttonC.setOnClickListener(new MyClickListener('C'));
		buttonD.setOnClickListener(new MyClickListener('D'));
		buttonE.setOnClickListener(new MyClickListener('E'));
		buttonF.setOnClickListener(new MyClickListener('F'));
		buttonG.setOnClickListener(new MyClickListener('G'));
		buttonH.setOnClickListener(new MyClickListener('H'));
		buttonI.setOnClickListener(new MyClickListener('I'));
		buttonJ.setOnClickListener(new MyClickListener('J'));
		buttonK.setOnClickListener(new MyClickListener('K'));
		buttonL.setOnClickListener(new MyClickListener('L'));
		buttonM.setOnClickListener(new MyClickListener('M'));
		buttonN.setOnClickListener(new MyClickListener('N'));
		buttonO.setOnClickListener(new MyClickListener('O'));
		buttonP.setOnClickListener(new MyClickListener('P'));
		buttonQ.setOnClickListener(new MyClickListener('Q'));
		buttonR.setOnClickListener(new MyClickListener('R'));
		buttonS.setOnClickListener(new MyClickListener('S'));
		buttonT.setOnClickListener(new MyClickListener('T'));
		buttonU.setOnClickListener(new MyClickListener('U'));
		buttonV.setOnClickListener(new MyClickListener('V'));
		buttonW.setOnClickListener(new MyClickListener('W'));
		buttonX.setOnClickListener(new MyClickListener('X'));
		buttonY.setOnClickListener(new MyClickListener('Y'));
		buttonZ.setOnClickListener(new MyClickListener('Z'));
		button0.setOnClickListener(new MyClickListener('0'));
		button1.setOnClickListener(new MyClickListener('1'));
		button2.setOnClickListener(new MyClickListener('2'));
		button3.setOnClickListener(new MyClickListener('3'));
		button4.setOnClickListener(new MyClickListener('4'));
		button5.setOnClickListener(new MyClickListener('5'));
		button6.setOnClickListener(new MyClickListener('6'));
		button7.setOnClickListener(new MyClickListener('7'));
		button8.setOnClickListener(new MyClickListener('8'));
		button9.setOnClickListener(new MyClickListener('9'));
		
		// This is an ImageButton rather than a Button, so it is looked up with its own cast.
		ImageButton buttonBackspace = (ImageButton) view.findViewById(R.id.keyButtonBackspace);
		// A view keeps only one click listener, so this replaces the MyClickListener set for Q
		// above. The result is still a call to onInput('Q').
		buttonQ.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(onInputListener != null) onInputListener.onInput('Q');
			}
		});
		// This replaces W's earlier listener in the same way and also gives onInput('W').
		buttonW.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(onInputListener != null) onInputListener.onInput('W');
			}
		});
		// Backspace sends no character. It calls onBackspace instead.
		buttonBackspace.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(onInputListener != null) onInputListener.onBackspace();
			}
		});
		return view;
	}
	
	/**
	 * The callback interface for key presses. onInput receives the key's char boxed as a
	 * Character.
	 */
	public interface OnInputListener{
		public void onInput(Character c);
		public void onBackspace();
	}
	/**
	 * A non-static inner class, so it reads the enclosing fragment's current onInputListener on
	 * each click and can only be created from a fragment instance.
	 */
	public class MyClickListener implements View.OnClickListener{
	private  char c;
	public MyClickListener(char c){//create the click listener that passes the value to onInput
		this.c = c;	}
	@Override
	public void onClick(View v) {
		// The same null check as the other handlers, so a press with no listener set does nothing.
		if(onInputListener != null) onInputListener.onInput(c);        
}}}
