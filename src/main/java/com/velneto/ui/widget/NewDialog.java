/*
 * A dialog with a tip text and two clickable text buttons, built from a layout inflated through
 * the dialog's own inflater. onCreate caches the three views, and the init methods set their text
 * and listeners. onCreate runs on show() or create(), and until then the fields are null, so init
 * calls made before it are silently ignored.
 */
package com.velneto.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velneto.R;

/**
 * UI的弹出层
 */
public class NewDialog extends AlertDialog{
	
	private static final String TAG = "NewDialog";
	
	private TextView leftBtn, rightBtn, tipView;
	
	
	public NewDialog(Context context) {
		super(context);
	}

	public NewDialog(Context context, int theme) {
		super(context, theme);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, " onCreate -->> ");
		
		View mainView = getLayoutInflater().inflate(R.layout.normal_dialog_layout, null);
		
		setContentView(mainView);
		
		// findViewById searches the content set just above, so these lines must follow
		// setContentView.
		leftBtn = (TextView) findViewById(R.id.cart_dialog_left);
		rightBtn = (TextView) findViewById(R.id.cart_dialog_right);
		tipView = (TextView) findViewById(R.id.cart_dialog_text);
		

		// A tap outside the dialog cancels it.
		setCanceledOnTouchOutside(true);
	}
	
	public void initLeftButton(String text, View.OnClickListener listener) {
		// Logs leftBtn before the check, so a call made before onCreate shows a null here.
		Log.d(TAG, " initLeftButton -->> leftBtn : " + leftBtn);
		if (leftBtn != null) {
			Log.d(TAG, " initLeftButton -->>in ");
			leftBtn.setText(text);
			leftBtn.setOnClickListener(listener);
		}
	}
	
	public void initRightButton(String text, View.OnClickListener listener) {
		if (rightBtn != null) {
			rightBtn.setText(text);
			rightBtn.setOnClickListener(listener);
		}
	}
	
	public void initTipView(String tip) {
		if (tipView != null) {
			tipView.setText(tip);
		}
	}
	
	

}
