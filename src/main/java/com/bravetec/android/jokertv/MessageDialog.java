/*
 * Shows the one-button result dialog for a quiz step. The constructor stores a state and a point
 * value. onCreateDialog inflates the layout, makes the button dismiss the dialog, and lets the
 * matching state method fill the title, detail text, background and button label. Callers override
 * onDismiss to continue the game once the button is pressed.
 */
package com.bravetec.android.jokertv;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

@SuppressLint("ValidFragment")
public class MessageDialog extends DialogFragment {
	public enum DialogState {
		RightAnswer, WrongAnswer, Bankrupt, Finished,
	}

	/**
	 * Set in onCreateDialog; the state methods use them, so those methods work only after the
	 * layout is inflated.
	 */
	private TextView detailTextView;
	private TextView titleView;
	private Button clickButton;
	private View view;
	/**
	 * Shown only in the Finished state.
	 */
	private float point = 0;
	private DialogState dialogState;

	public MessageDialog(DialogState state, float point) {
		this.dialogState = state;
		this.point = point;
	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();

		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
		view = inflater.inflate(R.layout.dialogview, null);
		builder.setView(view);
		final Dialog dialog = builder.create();

		titleView = (TextView) view.findViewById(R.id.titleTextView);
		detailTextView = (TextView) view.findViewById(R.id.pointTextView);
		clickButton = (Button) view.findViewById(R.id.okDialogButton);
		clickButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// At most one state method runs; any other state leaves the layout's own texts.
		if (dialogState == DialogState.RightAnswer)
			onRightAnswer(); else
		if (dialogState == DialogState.WrongAnswer)
			onWrongAnswer(); else
		if (dialogState == DialogState.Finished)
			onSuccessed(point);else  if(dialogState == DialogState.Bankrupt)
			onBankrupt();
		return dialog;
    }

	public void onRightAnswer(){
		titleView.setText("Tebrikler");
		detailTextView.setText("Doğru Cevap");
		view.setBackgroundResource(R.drawable.successdialogshape);
		clickButton.setText("Sonraki Soru");
	}

	public void onWrongAnswer(){
		titleView.setText("Üzgünüz");
		detailTextView.setText("Yanlış Cevap");
		view.setBackgroundResource(R.drawable.failuredialogshape);
		clickButton.setText("Sonraki Soru");
	}

	/**
	 * point is printed as a float, so an award of 1000 shows as "1000.0".
	 */
	public void onSuccessed(float point) {
		titleView.setText("Tebrikler");
		detailTextView.setText("Bitirdiniz, Puan: " + point);
		view.setBackgroundResource(R.drawable.successdialogshape);
		clickButton.setText("Yeniden Oyna");
	}

	public void onBankrupt() {
		titleView.setText("Üzgünüz");
		detailTextView.setText("İflas Ettiniz");
		view.setBackgroundResource(R.drawable.failuredialogshape);
		clickButton.setText("Yeniden Oyna");
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
}
