/*
 * Checks the daily meal screen for class 11. setUp logs in, sets the class and builds the screen,
 * then waits until either the meal panel or the no-data panel is visible, which shows the first
 * load has ended. The day helper taps a cell in the calendar's week row, while text, shown and
 * pictures read the resulting state. The tests cover menus and photos that differ per day, a
 * failed load that must clear the previous day, and a weekly remark shown against a day without a
 * menu.
 */
package com.velneto.ui.home.food;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFoodActivityTest {

    private HomeFoodActivity activity;

    @Before
    public void setUp() {
        Stub.server();
        Stub.login("13800000001", "123456");
        LebaosApplication.setCurrentClassId("11");
        activity = Robolectric.buildActivity(HomeFoodActivity.class).setup().get();
        // Either panel becoming visible means the first request has returned, so a later tap can't
        // overlap it.
        Stub.waitFor(() -> shown(R.id.id_course_lin) || shown(R.id.id_no_data_lin));
    }

    /** Taps a day of the shown week, 0 = Monday. */
    private void day(int index) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendar)).getChildAt(2)).getChildAt(index).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int pictures() {
        RecyclerView pictures = activity.findViewById(R.id.id_imgs_recy);
        // A hidden picture list counts as zero even if its adapter still holds items, so photos
        // left over from an earlier day can't make an assertion pass.
        return pictures.getVisibility() == View.VISIBLE ? pictures.getAdapter().getItemCount() : 0;
    }

    @Test
    public void eachDayShowsItsOwnMealsAndPictures() {
        day(0);
        // The test waits on one field and then reads the others at once, which assumes a single
        // load fills them all together.
        Stub.waitFor(() -> text(R.id.id_dinner_content_tv).equals("小米粥、肉包子"));
        assertEquals("牛奶、鸡蛋饼", text(R.id.id_breakfast_content_tv));
        assertEquals("苹果", text(R.id.id_morning_meal_content_tv));
        assertEquals("米饭、番茄炒蛋、清炒菠菜", text(R.id.id_lunch_content_tv));
        assertEquals("酸奶", text(R.id.id_lunch_meal_content_tv));
        assertEquals(2, pictures());

        day(1);
        Stub.waitFor(() -> text(R.id.id_lunch_content_tv).equals("鸡丝面、西兰花"));
        assertEquals("豆浆、花卷", text(R.id.id_breakfast_content_tv));
        // This day's data has no snack or dinner sections, so all three blocks must be hidden.
        assertEquals(false, shown(R.id.id_morning_meal) || shown(R.id.id_lunch_meal) || shown(R.id.id_dinner));
        // view3 is expected to be INVISIBLE rather than GONE, so it still takes up its layout
        // space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view3).getVisibility());
        assertEquals(1, pictures());
    }

    @Test
    public void aDayThatFailsToLoadDoesNotShowThePreviousDaysMeals() {
        day(0);
        Stub.waitFor(() -> text(R.id.id_dinner_content_tv).equals("小米粥、肉包子"));
        // The old value is saved so the finally block can restore it; without that, later tests
        // would keep sending requests to an unreachable address.
        String server = System.getProperty(Api.SERVER_PROPERTY);
        // Port 1 on localhost accepts no connection, so the next day's request fails.
        System.setProperty(Api.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            day(1);
            Stub.waitFor(() -> shown(R.id.id_no_data_lin));
        } finally {
            System.setProperty(Api.SERVER_PROPERTY, server);
        }
        // After the failure, neither the daily panel nor the weekly panel may still show the
        // previous day's meals.
        assertEquals(false, shown(R.id.id_course_lin) || shown(R.id.id_week_food_lin));
        assertEquals(0, pictures());
    }

    @Test
    public void aWeekMenuShowsItsRemarkAndADayWithoutAMenuShowsNone() {
        // Index 5 is Saturday, which has no menu in the seeded data, so the no-data panel appears.
        day(5);
        Stub.waitFor(() -> shown(R.id.id_no_data_lin));
        assertEquals(false, shown(R.id.id_course_lin) || shown(R.id.id_week_food_lin));

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendar)).getChildAt(0)).getChildAt(0).performClick();
        // Day 2 of the week shown after the tap on the calendar header's first child carries a
        // weekly menu instead of daily meals.
        day(2);
        Stub.waitFor(() -> shown(R.id.id_week_food_lin));
        assertEquals("本周食谱以清淡为主，每天一份水果、一杯牛奶。", text(R.id.id_week_content));
        assertEquals(false, shown(R.id.id_course_lin) || shown(R.id.id_no_data_lin));
        // The weekly menu brings its own two pictures.
        assertEquals(2, pictures());
    }
}
