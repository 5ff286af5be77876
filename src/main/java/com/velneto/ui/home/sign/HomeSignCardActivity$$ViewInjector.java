/*
 * Binds the student card screen's title bar, search bar, search row, search field, submit label
 * and name grid onto the target's fields, and sends clicks on the submit label and the back bar to
 * the target's onClick. The back bar is looked up only to attach its listener and has no field, so
 * reset clears the seven bound fields and leaves it alone.
 */
package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;
import com.velneto.ui.widget.SquareTypeOneViewGroup;

public class HomeSignCardActivity$$ViewInjector<T extends HomeSignCardActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each lookup; a missing id or wrong widget type fails here
        // with the quoted description.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_lin, "field 'mTitleLin'");
        target.mTitleLin = (LinearLayout) finder.castView(view, R.id.title_lin, "field 'mTitleLin'");
        view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.id_search, "field 'mSearchLin'");
        target.mSearchLin = (LinearLayout) finder.castView(view, R.id.id_search, "field 'mSearchLin'");
        view = (View) finder.findRequiredView(source, R.id.id_search_lin, "field 'mSearchLin1'");
        target.mSearchLin1 = (LinearLayout) finder.castView(view, R.id.id_search_lin, "field 'mSearchLin1'");
        view = (View) finder.findRequiredView(source, R.id.id_edittext, "field 'mEditText'");
        target.mEditText = (EditText) finder.castView(view, R.id.id_edittext, "field 'mEditText'");
        // The submit label is both a field and a click source, because onClick reads its text to
        // choose between searching and closing the search row.
        view = (View) finder.findRequiredView(source, R.id.id_submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = (TextView) finder.castView(view, R.id.id_submit, "field 'mSubmit'");
        // The debouncing listener ignores repeat taps until the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.myviewgroup, "field 'goodsDetailPopViewGroup'");
        target.goodsDetailPopViewGroup = (SquareTypeOneViewGroup) finder.castView(view, R.id.myviewgroup, "field 'goodsDetailPopViewGroup'");
        // Even with no field to fill, findRequiredView still fails if the layout lacks id_leftLay.
        view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mTitleLin = null;
        target.mTitle = null;
        target.mSearchLin = null;
        target.mSearchLin1 = null;
        target.mEditText = null;
        target.mSubmit = null;
        target.goodsDetailPopViewGroup = null;
    }
}
