/*
 * Binds the views of HomeSignActivity to its fields and routes clicks to its onClick method.
 * inject looks up each view by id in the source, casts it to the field's declared type and stores
 * it on the target. Five views get a DebouncingOnClickListener that forwards to target.onClick:
 * three of them are stored in fields and three are only listened to. reset nulls every field that
 * inject assigned, so it should run only after inject. The activity calls inject from onCreate
 * after setContentView, because the lookups need the inflated layout.
 */
package com.velneto.ui.home.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.velneto.R;

/**
 * T is the activity type or a subclass, so inject can assign the package-private fields and call
 * onClick on any such target without casting.
 */
public class HomeSignActivity$$ViewInjector<T extends com.velneto.ui.home.other.HomeSignActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws when the id is absent from the source. The quoted text names the
        // field or method that needed the view, for the error message.
        view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");

        view = (View) finder.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
        // mBlackView is declared as a plain View, so no cast is needed.
        target.mBlackView = view;

        view = (View) finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
        target.mToday = (ImageView) finder.castView(view, R.id.id_today, "field 'mToday'");
        // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has
        // been dispatched, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = (ImageView) finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");

        view = (View) finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'mRightText'");

        view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.id_month_tv, "field 'mMonthTv'");
        target.mMonthTv = (TextView) finder.castView(view, R.id.id_month_tv, "field 'mMonthTv'");

        view = (View) finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
        target.mCalendarDateView = (CalendarDateView) finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");

        view = (View) finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");

        view = (View) finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
        target.mCommentLin = (LinearLayout) finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");

        view = (View) finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et'");
        target.mComment_et = (EditText) finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");

        view = (View) finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
        target.mAddcomment_tv = (TextView) finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");

        view = (View) finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
        target.calendarLayout = (CalendarLayout) finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");

        // The back, previous-month and next-month views have no field. They are bound here only
        // for their click listener, and reset does not touch them.
        view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void reset(T target) {

        // Only the fields are cleared. Listeners set during inject stay attached to the views.
        target.mTitle = null;
        target.mBlackView = null;
        target.mToday = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mRightLay = null;
        target.mMonthTv = null;
        target.mCalendarDateView = null;
        target.mListView = null;
        target.mCommentLin = null;
        target.mComment_et = null;
        target.mAddcomment_tv = null;
        target.calendarLayout = null;

    }
}
