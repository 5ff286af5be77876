/*
 * Binds the views and click handlers of HomeTSignLeaveActivity. inject looks up each required view
 * by id through the Finder, casts it to the type of its target field and stores it; five of those
 * views also get a debouncing click listener that forwards to the activity's onClick. reset nulls
 * the twelve view fields again but leaves the click listeners on the views. inject must run after
 * the activity's layout is set, or the lookups fail.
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

public class HomeTSignLeaveActivity$$ViewInjector<T extends com.velneto.ui.home.other.HomeTSignLeaveActivity> implements ButterKnife.Injector<T> {
  /**
   * The third string argument of each lookup is only the description ButterKnife puts in its error
   * when the id is missing or the view has the wrong type; findRequiredView throws instead of
   * returning null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    // mToday is both stored as a field and wired for clicks, so one lookup serves both uses.
    view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = (ImageView) finder.castView(view, R.id.id_today, "field 'mToday'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then calls
    // doClick, which hands the view to the single onClick switch of the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_leave_lv, "field 'mLeaveLv'");
    target.mLeaveLv = (LinearLayout) finder.castView(view, R.id.id_leave_lv, "field 'mLeaveLv'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = (ImageView) finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_data_tv, "field 'mDateTv'");
    target.mDateTv = (TextView) finder.castView(view, R.id.id_data_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
    target.mCalendarDateView = (CalendarDateView) finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
    target.mCommentLin = (LinearLayout) finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et'");
    target.mComment_et = (EditText) finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
    view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
    target.mAddcomment_tv = (TextView) finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
    view = finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
    target.calendarLayout = (CalendarLayout) finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");
    // id_leftLay, id_preweek_img and id_nextweek_img only need click handling, so their views are
    // found but not kept in any field.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields set in inject are cleared here.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mLeaveLv = null;
    target.mListView = null;
    target.mRightImage = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.mCommentLin = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.calendarLayout = null;
  }
}
