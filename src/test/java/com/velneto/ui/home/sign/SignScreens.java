package com.velneto.ui.home.sign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.Stub;
import com.velneto.common.LebaosApplication;

import java.time.LocalDate;

import stubserver.StubServer;

/**
 * The attendance screens' tests: the teacher 王丽 logged in with 小一班 as the current class, and
 * the texts a screen shows.
 */
public final class SignScreens {

    public static final String TODAY = LocalDate.now().toString();

    public static StubServer start() {
        StubServer server = Stub.server();
        Stub.login("13800000001", "123456");
        LebaosApplication.setCurrentClassId("11");
        LebaosApplication.setCurrentClassName("小一班");
        return server;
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
