/*
 * Binds the course activity's layout views to its fields and routes three clickable views to its
 * single onClick handler. It uses ButterKnife's Finder to look up each view by resource id inside
 * source. inject must run after the content view is set, because every lookup is required. reset
 * undoes only the field assignments. Clicks pass through DebouncingOnClickListener, so repeated
 * taps are debounced before they reach onClick.
 */
package com.velneto.ui.home.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;
import com.velneto.ui.widget.CollapseCalendarView;

public class HomeCourseNewActivity$$ViewInjector<T extends HomeCourseNewActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view goes through the same two steps. findRequiredView finds the view under source and
     * fails with the quoted field description if the layout lacks the id. castView then converts
     * it to the field's declared type. The reused local view also holds the instance that gets a
     * listener right after its lookup.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
        // mBlackView is declared as a plain View, so the found view is assigned without a cast;
        // view1 further down is handled the same way.
        target.mBlackView = view;
        view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
        target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
        // The listener captures target, which is why the parameter is final. It passes the clicked
        // view along so onClick can tell mToday apart from the other two click sources by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        // mCalendar is cast to the app's CollapseCalendarView, so a layout with another view type
        // at this id fails here during injection instead of later.
        view = finder.findRequiredView(source, R.id.calendar, "field 'mCalendar'");
        target.mCalendar = finder.castView(view, R.id.calendar, "field 'mCalendar'");
        view = finder.findRequiredView(source, R.id.id_course_lin, "field 'mCourseLin'");
        target.mCourseLin = finder.castView(view, R.id.id_course_lin, "field 'mCourseLin'");
        view = finder.findRequiredView(source, R.id.id_morning, "field 'mMorningFl'");
        target.mMorningFl = finder.castView(view, R.id.id_morning, "field 'mMorningFl'");
        view = finder.findRequiredView(source, R.id.id_afternoon, "field 'mAfternoonFl'");
        target.mAfternoonFl = finder.castView(view, R.id.id_afternoon, "field 'mAfternoonFl'");
        view = finder.findRequiredView(source, R.id.id_morning_content_lin, "field 'mMorningContentLin'");
        target.mMorningContentLin = finder.castView(view, R.id.id_morning_content_lin, "field 'mMorningContentLin'");
        view = finder.findRequiredView(source, R.id.id_morning_content_tv, "field 'mMorningContent'");
        target.mMorningContent = finder.castView(view, R.id.id_morning_content_tv, "field 'mMorningContent'");
        view = finder.findRequiredView(source, R.id.id_afternoon_content_tv, "field 'mAfternoonContent'");
        target.mAfternoonContent = finder.castView(view, R.id.id_afternoon_content_tv, "field 'mAfternoonContent'");
        view = finder.findRequiredView(source, R.id.id_week_course_lin, "field 'mWeekCourseLin'");
        target.mWeekCourseLin = finder.castView(view, R.id.id_week_course_lin, "field 'mWeekCourseLin'");
        view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
        target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
        view = finder.findRequiredView(source, R.id.id_imgs_lin, "field 'mImgsLin'");
        target.mImgsLin = finder.castView(view, R.id.id_imgs_lin, "field 'mImgsLin'");
        view = finder.findRequiredView(source, R.id.id_week_content, "field 'mWeekContent'");
        target.mWeekContent = finder.castView(view, R.id.id_week_content, "field 'mWeekContent'");
        view = finder.findRequiredView(source, R.id.id_no_data_lin, "field 'mNodataLin'");
        target.mNodataLin = finder.castView(view, R.id.id_no_data_lin, "field 'mNodataLin'");
        view = finder.findRequiredView(source, R.id.id_scroll, "field 'mScroll'");
        target.mScroll = finder.castView(view, R.id.id_scroll, "field 'mScroll'");
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        // The left layout has no backing field, only the click binding, and onClick answers it by
        // finishing the activity.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every injected field so the activity no longer references its views. The id_leftLay
     * binding had no field to clear, and the click listeners set in inject stay attached to their
     * views.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mBlackView = null;
        target.mToday = null;
        target.mRightLay = null;
        target.mRightText = null;
        target.mRightImage = null;
        target.mCalendar = null;
        target.mCourseLin = null;
        target.mMorningFl = null;
        target.mAfternoonFl = null;
        target.mMorningContentLin = null;
        target.mMorningContent = null;
        target.mAfternoonContent = null;
        target.mWeekCourseLin = null;
        target.mImgsRecy = null;
        target.mImgsLin = null;
        target.mWeekContent = null;
        target.mNodataLin = null;
        target.mScroll = null;
        target.view1 = null;
    }
}
