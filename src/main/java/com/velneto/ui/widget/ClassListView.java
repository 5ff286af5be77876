package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.common.lib.utils.Utils;

public class ClassListView extends ListView {
	public ClassListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ClassListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClassListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The cap is sizes[1] minus 100dp in pixels, e.g. 1920 - 300 = 1620 at density 3. The
		// size part of the MeasureSpec is compared, and the parent's mode is kept.
		float[] sizes = Utils.getScreenSize(getContext());
		// 高度不超过屏幕高度减去100dp
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.getSize(heightMeasureSpec) >= sizes[1] - Utils.dip2px(getContext(), 100) ? 
						MeasureSpec.makeMeasureSpec((int) (sizes[1] - Utils.dip2px(getContext(), 100)),
								MeasureSpec.getMode(heightMeasureSpec)) : heightMeasureSpec);
	}
}
