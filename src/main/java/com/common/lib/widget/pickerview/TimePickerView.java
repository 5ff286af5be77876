package com.common.lib.widget.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器: a dialog with a date wheel between two times; OK hands the chosen date on.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY // 年月日
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private OnTimeSelectListener timeSelectListener;

    /**
     * @param startTime the earliest time that can be chosen, -1 for no limit
     * @param endTime   the latest time that can be chosen, -1 for no limit
     */
    public TimePickerView(Context context, Type type, long startTime, long endTime) {
        final DatePicker picker = new DatePicker(context);
        if (startTime >= 0) {
            picker.setMinDate(startTime);
        }
        if (endTime >= 0) {
            picker.setMaxDate(endTime);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (timeSelectListener != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.clear();
                            calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                            timeSelectListener.onTimeSelect(calendar.getTime());
                        }
                    }
                })
                .create();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void show() {
        dialog.show();
    }
}
