package com.velneto.ui.home.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.R;

import java.time.YearMonth;

/**
 * The teacher's own attendance screens' tests: the seed puts the teacher's records in last month.
 */
final class TeacherScreens {

    static final YearMonth LAST = YearMonth.now().minusMonths(1);

    /** The row the list's adapter builds that shows the text somewhere in it. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The visible text view inside the view that shows the text. */
    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A calendar cell of a past day of the shown month: the day's number and its state icon shown. */
    static View cell(View calendar, int day) {
        for (int i = 0; i < ((ViewGroup) calendar).getChildCount(); i++) {
            ViewGroup page = (ViewGroup) ((ViewGroup) calendar).getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                View cell = page.getChildAt(j);
                if (((TextView) cell.findViewById(R.id.id_data_tv)).getText().toString().equals(String.valueOf(day))
                        && cell.findViewById(R.id.id_bg_img).getVisibility() == View.VISIBLE) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no cell for day " + day);
    }
}
