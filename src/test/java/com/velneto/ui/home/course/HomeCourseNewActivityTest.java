/*
 * Robolectric tests of the weekly course view. open() caches the classes for teacher 101, taps the
 * named class's row in the class picker, and builds the course screen from the intent that the tap
 * started. open(), tapDay() and text() are static so that the plan-publishing tests can use them
 * to check what they saved. The tests cover an empty picker, day plans with and without an
 * afternoon, a day with no data, and a week-level course with pictures.
 */
package com.velneto.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.ui.home.sign.SignScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCourseNewActivityTest {

    @Before
    public void setUp() {
        SignScreens.start();
    }

    /** The course screen of a class, as its row in the class picker starts it. */
    static HomeCourseNewActivity open(String className) {
        // The picker reads its classes from the cache, so they must be stored before it is built.
        CourseTests.cacheClasses("101");
        HomeSelectClassActivity picker = Robolectric.buildActivity(HomeSelectClassActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.id_class_list);
        // Every row whose class name matches is clicked, and the intent started first is then
        // used.
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (className.equals(((TextView) row.findViewById(R.id.id_class_name_tv)).getText().toString())) {
                row.performClick();
            }
        }
        Intent intent = shadowOf(picker).getNextStartedActivity();
        return Robolectric.buildActivity(HomeCourseNewActivity.class, intent).setup().get();
    }

    /** Taps a day of the shown week, Monday being 0. */
    static void tapDay(HomeCourseNewActivity activity, int day) {
        // The calendar's third child holds the seven day cells, and its first child is the header
        // used to change weeks.
        ViewGroup days = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendar)).getChildAt(2);
        days.getChildAt(day).performClick();
    }

    static String text(HomeCourseNewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theClassPickerOpensEmptyWhenNoClassesAreCached() {
        HomeSelectClassActivity picker = Robolectric.buildActivity(HomeSelectClassActivity.class).setup().get();
        // With no classes cached, the picker shows an empty list.
        assertEquals(0, ((ListView) picker.findViewById(R.id.id_class_list)).getCount());
    }

    @Test
    public void aDayShowsItsMorningAndAfternoon() {
        HomeCourseNewActivity activity = open("小一班");
        tapDay(activity, 0);
        Stub.waitFor(() -> "语言：小兔子乖乖".equals(text(activity, R.id.id_morning_content_tv)));
        assertEquals("美术：画太阳", text(activity, R.id.id_afternoon_content_tv));
        tapDay(activity, 2);
        Stub.waitFor(() -> "科学：沉与浮".equals(text(activity, R.id.id_morning_content_tv)));
        // Day 2 has only a morning plan, so the afternoon section is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.id_afternoon).getVisibility());
        tapDay(activity, 6);
        Stub.waitFor(() -> activity.findViewById(R.id.id_no_data_lin).getVisibility() == View.VISIBLE);
        // Day 6 has no plan, so the no-data view replaces the course section.
        assertEquals(View.GONE, activity.findViewById(R.id.id_course_lin).getVisibility());
    }

    @Test
    public void aWeekCourseShowsItsRemarkAndPicturesAndAWeekWithoutOneShowsNoData() {
        HomeCourseNewActivity activity = open("中二班");
        // The first week shown for this class has no course.
        Stub.waitFor(() -> activity.findViewById(R.id.id_no_data_lin).getVisibility() == View.VISIBLE);
        ViewGroup header = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendar)).getChildAt(0);
        // Tapping the header's first child moves to another week, where this class has a
        // week-level course.
        header.getChildAt(0).performClick();
        tapDay(activity, 3);
        Stub.waitFor(() -> text(activity, R.id.id_week_content).startsWith("本周主题：认识秋天的树叶"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_week_course_lin).getVisibility());
        // The week course brings two pictures, shown in the image grid.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.id_imgs_recy)).getAdapter().getItemCount());
    }
}
