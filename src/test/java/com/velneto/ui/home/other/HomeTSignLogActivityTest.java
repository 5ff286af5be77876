/*
 * Opens the teacher's swipe log on the sixth of last month and waits for its records to load from
 * the stub server. It checks that the list holds eight rows, newest first. It then pages one month
 * ahead with the next arrow and expects the placeholder row that an empty month shows.
 */
package com.velneto.ui.home.other;

import static com.velneto.ui.home.other.TeacherScreens.LAST;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.velneto.R;
import com.velneto.Stub;
import com.velneto.ui.home.sign.SignScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTSignLogActivityTest {

    @Before
    public void setUp() {
        // Each test starts a fresh stub server; the returned server isn't needed here.
        SignScreens.start();
    }

    @Test
    public void theTeachersSwipesOfAMonthShowNewestFirstAndAMonthWithoutSaysSo() {
        HomeTSignLogActivity log = Robolectric.buildActivity(HomeTSignLogActivity.class,
                new Intent().putExtra("date", LAST.atDay(6).toString()).putExtra("curPage", -1)).setup().get();
        ListView list = (ListView) log.findViewById(R.id.list);
        // The list fills asynchronously, so the test waits for a card-number text, which only a
        // real record row carries.
        Stub.waitFor(() -> SignScreens.rows(list).contains("卡号"));
        String[] rows = SignScreens.rows(list).split("\n");
        assertEquals(8, rows.length);
        assertEquals("王老师|" + LAST.atDay(6) + "|下午 16:50 卡号：20010001|", rows[0]);
        // The last row is the earliest swipe, a morning one on the third, which confirms the
        // newest-first order.
        assertEquals("王老师|" + LAST.atDay(3) + "|上午 07:45 卡号：20010001|", rows[7]);

        log.findViewById(R.id.id_nextweek_img).performClick();
        // The month after last has no swipes here, so the single placeholder row is the whole
        // list.
        Stub.waitFor(() -> SignScreens.rows(list).equals("暂无刷卡记录|\n"));
    }
}
