package com.velneto.ui.home.sign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.google.gson.JsonArray;
import com.velneto.R;
import com.velneto.Stub;
import com.velneto.common.LebaosApplication;

import java.time.LocalDate;

import stubserver.SignRoutes;
import stubserver.StubServer;

/**
 * The attendance screens' tests: the teacher 王丽 logged in with 小一班 as the current class, and
 * the texts a screen shows.
 */
public final class SignScreens {

    public static final String TODAY = LocalDate.now().toString();
    /** Yesterday, when most seeded records are, and its calendar page (0, or -1 on the 1st). */
    static final String YESTERDAY = LocalDate.now().minusDays(1).toString();
    static final int YESTERDAY_PAGE = LocalDate.now().getMonthValue() == LocalDate.now().minusDays(1).getMonthValue() ? 0 : -1;

    /** The extras the roster and a kid's record pass on: the chosen day and its calendar page. */
    static Intent yesterday() {
        return new Intent().putExtra("date", YESTERDAY).putExtra("curPage", YESTERDAY_PAGE);
    }

    public static StubServer start() {
        StubServer server = Stub.server();
        Stub.login("13800000001", "123456");
        LebaosApplication.setCurrentClassId("11");
        LebaosApplication.setCurrentClassName("小一班");
        return server;
    }

    /** Taps a day on the month page the calendar shows (weeks start on Sunday). */
    static void tapDay(CalendarDateView calendar, LocalDate day) {
        ViewGroup page = shownMonth(calendar);
        click(page.getChildAt(day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1));
    }

    /** The month page the calendar shows: the one at its scroll position. */
    static ViewGroup shownMonth(CalendarDateView calendar) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (calendar.getChildAt(i).getLeft() == calendar.getScrollX()) {
                return (ViewGroup) calendar.getChildAt(i);
            }
        }
        throw new IllegalStateException("no month shown");
    }

    /**
     * Pages the screen to the month before, the server answering its list (at path) with success
     * and no rows, as a server may for a month without records.
     */
    static void previousMonthAnsweredEmpty(StubServer server, String path, Activity activity) {
        server.route(path, r -> StubServer.ok("获取成功", new JsonArray()));
        try {
            click(activity.findViewById(R.id.id_preweek_img));
            Stub.settle();
        } finally {
            SignRoutes.register(server);
        }
    }

    /** Taps a view; the looper runs first, as ButterKnife takes one tap a frame. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The texts of a view and all inside it, one after another. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The texts of every row the list's adapter has. */
    public static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }
}
