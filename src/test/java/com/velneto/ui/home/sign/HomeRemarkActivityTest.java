/*
 * Covers the teacher's remark screens. A remark saved on the ratify screen must then appear,
 * alone, in the kid's month of remarks. Saving an empty remark is refused with a snack, and a
 * month with no remarks shows one placeholder row. Without a "date" extra, the list's header shows
 * the current year and month.
 */
package com.velneto.ui.home.sign;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeRemarkActivityTest {

    @Before
    public void setUp() {
        SignScreens.start();
    }

    @Test
    public void aRemarkWrittenForAKidShowsInTheMonthsRemarks() {
        // The ratify screen takes the day under "data", while the list screen below takes it under
        // "date".
        HomeRemarkRatifyActivity ratify = Robolectric.buildActivity(HomeRemarkRatifyActivity.class,
                new Intent().putExtra("kid_id", "1003").putExtra("data", SignScreens.TODAY)).setup().get();
        ((EditText) ratify.findViewById(R.id.remark_content_edtv)).setText("今天很开心");
        // The right title button saves; the screen finishing marks a successful save.
        SignScreens.click(ratify.findViewById(R.id.id_rightLay));
        Stub.waitFor(ratify::isFinishing);

        HomeRemarkActivity list = Robolectric.buildActivity(HomeRemarkActivity.class,
                new Intent().putExtra("date", SignScreens.TODAY).putExtra("kid_id", "1003")).setup().get();
        Stub.waitFor(() -> SignScreens.rows((ListView) list.findViewById(R.id.list)).contains("今天很开心"));
        // Exactly one row is expected: the kid's name, the day and the text.
        assertEquals("赵天天|" + SignScreens.TODAY + "|今天很开心|\n",
                SignScreens.rows((ListView) list.findViewById(R.id.list)));
    }

    @Test
    public void anEmptyRemarkIsRefusedAndAMonthWithoutRemarksSaysSo() {
        HomeRemarkRatifyActivity ratify = Robolectric.buildActivity(HomeRemarkRatifyActivity.class,
                new Intent().putExtra("kid_id", "1003").putExtra("data", SignScreens.TODAY)).setup().get();
        // With the box left empty, the save is refused with the snack shown.
        SignScreens.click(ratify.findViewById(R.id.id_rightLay));
        assertEquals("老师备注不能为空！", Stub.snack(ratify));

        HomeRemarkActivity list = Robolectric.buildActivity(HomeRemarkActivity.class,
                new Intent().putExtra("date", SignScreens.TODAY).putExtra("kid_id", "1004")).setup().get();
        Stub.waitFor(() -> SignScreens.rows((ListView) list.findViewById(R.id.list)).equals("暂无老师备注！|\n"));
    }

    @Test
    public void withoutADateTheMonthOfTodayShows() {
        HomeRemarkActivity list = Robolectric.buildActivity(HomeRemarkActivity.class,
                new Intent().putExtra("kid_id", "1004")).setup().get();
        // The header is built from TODAY's characters 0–3 as the year and 5–6 as the two-digit
        // month, joined with 年 and 月.
        assertEquals(SignScreens.TODAY.substring(0, 4) + "年" + SignScreens.TODAY.substring(5, 7) + "月",
                ((TextView) list.findViewById(R.id.id_data_tv)).getText().toString());
        Stub.waitFor(() -> SignScreens.rows((ListView) list.findViewById(R.id.list)).equals("暂无老师备注！|\n"));
    }
}
