/*
 * Binds every view field that HomeFoodActivity declares to its view in the inflated layout, and
 * wires that activity's onClick to two views. inject looks up each required view by id from the
 * source, casts it to the field's type and stores it on the target. reset sets those same fields
 * back to null. Each lookup passes a description string, so a missing or wrongly typed view fails
 * with a message that names the field or method affected.
 */
package com.velneto.ui.home.food;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

/**
 * The type parameter lets the same binder serve HomeFoodActivity or any subclass, so the target's
 * fields can be set directly without reflection.
 */
public class HomeFoodActivity$$ViewInjector<T extends com.velneto.ui.home.food.HomeFoodActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in the same order as the assignments, so a failure stops at the first missing view
   * and leaves later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws, with this description, when no view has the id.
    // castView throws when the view's class does not match the field type.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // One lookup serves both the mToday field and its click listener, which is why the description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
    // DebouncingOnClickListener drops further clicks, including clicks on other views that use it,
    // until the main thread re-enables them. A double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.calendar, "field 'mCalendar'");
    target.mCalendar = finder.castView(view, R.id.calendar, "field 'mCalendar'");
    view = finder.findRequiredView(source, R.id.id_course_lin, "field 'mCourseLin'");
    target.mCourseLin = finder.castView(view, R.id.id_course_lin, "field 'mCourseLin'");
    view = finder.findRequiredView(source, R.id.id_breakfast, "field 'mBreakfastFl'");
    target.mBreakfastFl = finder.castView(view, R.id.id_breakfast, "field 'mBreakfastFl'");
    view = finder.findRequiredView(source, R.id.id_morning_meal, "field 'mMorningMealFl'");
    target.mMorningMealFl = finder.castView(view, R.id.id_morning_meal, "field 'mMorningMealFl'");
    view = finder.findRequiredView(source, R.id.id_lunch, "field 'mLunchFl'");
    target.mLunchFl = finder.castView(view, R.id.id_lunch, "field 'mLunchFl'");
    view = finder.findRequiredView(source, R.id.id_lunch_meal, "field 'mLunchMealFl'");
    target.mLunchMealFl = finder.castView(view, R.id.id_lunch_meal, "field 'mLunchMealFl'");
    view = finder.findRequiredView(source, R.id.id_dinner, "field 'mDinnerFl'");
    target.mDinnerFl = finder.castView(view, R.id.id_dinner, "field 'mDinnerFl'");
    view = finder.findRequiredView(source, R.id.id_breakfast_content_tv, "field 'mBreakFasttv'");
    target.mBreakFasttv = finder.castView(view, R.id.id_breakfast_content_tv, "field 'mBreakFasttv'");
    view = finder.findRequiredView(source, R.id.id_morning_meal_content_tv, "field 'mMorningMealtv'");
    target.mMorningMealtv = finder.castView(view, R.id.id_morning_meal_content_tv, "field 'mMorningMealtv'");
    view = finder.findRequiredView(source, R.id.id_lunch_content_tv, "field 'mLunchtv'");
    target.mLunchtv = finder.castView(view, R.id.id_lunch_content_tv, "field 'mLunchtv'");
    view = finder.findRequiredView(source, R.id.id_lunch_meal_content_tv, "field 'mLunchMealtv'");
    target.mLunchMealtv = finder.castView(view, R.id.id_lunch_meal_content_tv, "field 'mLunchMealtv'");
    view = finder.findRequiredView(source, R.id.id_dinner_content_tv, "field 'mDinnertv'");
    target.mDinnertv = finder.castView(view, R.id.id_dinner_content_tv, "field 'mDinnertv'");
    view = finder.findRequiredView(source, R.id.id_week_food_lin, "field 'mWeekFoodLin'");
    target.mWeekFoodLin = finder.castView(view, R.id.id_week_food_lin, "field 'mWeekFoodLin'");
    view = finder.findRequiredView(source, R.id.id_imgs_recy, "field 'mImgsRecy'");
    target.mImgsRecy = finder.castView(view, R.id.id_imgs_recy, "field 'mImgsRecy'");
    view = finder.findRequiredView(source, R.id.id_week_content, "field 'mWeekContent'");
    target.mWeekContent = finder.castView(view, R.id.id_week_content, "field 'mWeekContent'");
    view = finder.findRequiredView(source, R.id.id_no_data_lin, "field 'mNodataLin'");
    target.mNodataLin = finder.castView(view, R.id.id_no_data_lin, "field 'mNodataLin'");
    view = finder.findRequiredView(source, R.id.id_scroll, "field 'mScroll'");
    target.mScroll = finder.castView(view, R.id.id_scroll, "field 'mScroll'");
    // view1 to view4 are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = view;
    // id_leftLay has no field, so the lookup is only there to attach the listener. Its id selects
    // the finish branch of onClick.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same 24 fields that inject assigns. It leaves both click listeners attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mToday = null;
    target.mCalendar = null;
    target.mCourseLin = null;
    target.mBreakfastFl = null;
    target.mMorningMealFl = null;
    target.mLunchFl = null;
    target.mLunchMealFl = null;
    target.mDinnerFl = null;
    target.mBreakFasttv = null;
    target.mMorningMealtv = null;
    target.mLunchtv = null;
    target.mLunchMealtv = null;
    target.mDinnertv = null;
    target.mWeekFoodLin = null;
    target.mImgsRecy = null;
    target.mWeekContent = null;
    target.mNodataLin = null;
    target.mScroll = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
  }
}
