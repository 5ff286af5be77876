/*
 * An alert dialog whose content is replaced by an inflated layout with a title, a tip text and two
 * clickable text buttons. onCreate caches those views, and the init methods then set their text
 * and click listeners. Dialog runs onCreate on show() or create(), and the view fields stay null
 * until then, so any init call made earlier does nothing.
 */
package com.velneto.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velneto.R;

public class LebaosDialog extends AlertDialog{

	private static final String TAG = "LebaosDialog";
	
	/**
	 * Kept from the constructor so onCreate can build its LayoutInflater from it.
	 */
	private Context mContext;
	
	private TextView leftBtn, rightBtn, tipView, titleView;
	
	
	public LebaosDialog(Context context) {
		super(context);
		
		mContext = context;
	}

	public LebaosDialog(Context context, int theme) {
		super(context, theme);
		
		mContext = context;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, " onCreate -->> ");
		
		// Inflates with mContext, which both constructors set.
		View mainView = LayoutInflater.from(mContext).inflate(R.layout.lebaos_dialog_layout, null);
		
		setContentView(mainView);
		
		// These lookups search the content just set, so they must follow setContentView. An id
		// missing from the layout leaves its field null, and the matching init method then does
		// nothing.
		titleView = (TextView)findViewById(R.id.id_title_tv);
		leftBtn = (TextView) findViewById(R.id.cart_dialog_left);
		rightBtn = (TextView) findViewById(R.id.cart_dialog_right);
		tipView = (TextView) findViewById(R.id.cart_dialog_text);
		

		// Tapping outside the dialog cancels it.
		setCanceledOnTouchOutside(true);
	}
	
	public void initLeftButton(String text, View.OnClickListener listener) {
		// Logs the current leftBtn so that a null, meaning the dialog has not been created yet,
		// shows up in the log.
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
	
	public void initTitle(String title){
		if(titleView != null){
			titleView.setText(title);
		}
	}
	
	

}
