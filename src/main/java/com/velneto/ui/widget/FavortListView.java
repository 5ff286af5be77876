package com.velneto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velneto.presenter.common.IClickListener;

/**
 * 点赞列表: the names in one text; a tap on a name goes to the span listener.
 */
public class FavortListView extends TextView {

    private IClickListener spanClickListener;

    public FavortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IClickListener getSpanClickListener() {
        return spanClickListener;
    }

    public void setSpanClickListener(IClickListener spanClickListener) {
        this.spanClickListener = spanClickListener;
    }
}
