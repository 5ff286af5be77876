/*
 * Drives the make-up attendance screen for one kid and one day. The first test taps a row's state
 * to open the ratify screen, attaches a picked photo and saves. It then checks the stub store's
 * newest sign record and its uploaded file, and reopens the day to see the new state. The second
 * test checks that the calendar opens on the month named by "date" and curPage, with that day
 * marked.
 */
package com.velneto.ui.home.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.velneto.R;
import com.velneto.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeAddSignActivityTest {

    /**
     * The row is built fresh from the adapter with no recycled view, so each call reflects the
     * adapter's current data; this matters inside waitFor polls.
     */
    private static View row(HomeAddSignActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    /** 赵天天 has not signed in today: the teacher signs him in with a photo, and the day shows it. */
    @Test
    public void aKidIsSignedInWithAPhoto() throws Exception {
        StubServer server = SignScreens.start();
        Intent extras = new Intent().putExtra("kid_id", "1003").putExtra("date", SignScreens.TODAY).putExtra("curPage", 0);
        HomeAddSignActivity day = Robolectric.buildActivity(HomeAddSignActivity.class, extras).setup().get();
        // "上午||" is the morning slot with an empty state text, meaning nobody has signed him in
        // yet.
        Stub.waitFor(() -> SignScreens.texts(row(day, 0)).equals("上午||"));
        row(day, 0).findViewById(R.id.id_sign_state).performClick();
        // Tapping the state starts the ratify screen, and the same started intent is used to build
        // it next.
        Intent started = shadowOf(day).getNextStartedActivity();
        assertEquals("sign_in", started.getStringExtra("categ"));

        HomeSginRatifyActivity ratify = Robolectric.buildActivity(HomeSginRatifyActivity.class, started).setup().get();
        assertEquals("补签到|", SignScreens.texts(ratify.findViewById(R.id.id_title)));
        File photo = File.createTempFile("sign", ".jpg");
        // A three-byte temp file is the picked photo; its length is checked again on the server
        // side below.
        new FileOutputStream(photo).write(new byte[]{1, 2, 3});
        ratify.pickphoto();
        // pickphoto starts a picker, and answering that request with the file's Uri acts as the
        // user's choice.
        shadowOf(ratify).receiveResult(shadowOf(ratify).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        SignScreens.click(ratify.findViewById(R.id.id_rightLay));
        Stub.waitFor(ratify::isFinishing);

        // The newest sign_records row is the one this save added; its sign_pic value keys into the
        // store's uploaded files.
        String key = Store.text(server.store.table("sign_records").get(server.store.table("sign_records").size() - 1)
                .getAsJsonObject(), "sign_pic");
        assertEquals(3, server.store.files.get(key).length);
        HomeAddSignActivity again = Robolectric.buildActivity(HomeAddSignActivity.class, extras).setup().get();
        // Reopening the same day must now end the first row with "签到".
        Stub.waitFor(() -> SignScreens.texts(row(again, 0)).endsWith("|签到|"));
    }

    /** From a record paged to next month, the calendar opens on that month with the chosen day marked. */
    @Test
    public void theCalendarOpensOnTheMonthTheRecordShowed() {
        SignScreens.start();
        // The first of next month, opened with curPage 1.
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        HomeAddSignActivity screen = Robolectric.buildActivity(HomeAddSignActivity.class, new Intent()
                .putExtra("kid_id", "1001").putExtra("date", day.toString()).putExtra("curPage", 1)).setup().get();
        ViewGroup month = SignScreens.shownMonth((CalendarDateView) screen.findViewById(R.id.calendarDateView));
        // The grid starts on Sunday, so getValue() % 7 maps Monday–Saturday to 1–6 and Sunday to
        // 0; for a month starting on a Wednesday, the first is child 3.
        View cell = month.getChildAt(day.getDayOfWeek().getValue() % 7);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.id_today_bg).getVisibility());
    }
}
