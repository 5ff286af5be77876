/*
 * Builds a dialog of NumberPicker wheels, each given a range, a starting value and a formatter
 * that zero-pads and adds its mark. Changing the year or the month recomputes how far the day
 * wheel goes. setTimePickerGone stores the mode and hides wheels. onClick reads the wheel values,
 * formats them again and calls the one callback that matches the stored mode, which stays 0 until
 * set.
 */
package com.velneto.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velneto.R;

import java.util.Calendar;

/**
 * 日期选择对话框: year/month/day wheels, with hour and minute (setTimePickerGone(0)), the date only
 * (2) or the month only (1). It opens on now; 确定 hands the picked values, zero-filled with their
 * 年/月/日 marks ("2017年", "03月", "05日", "09", "30"), to the matching callback.
 */
public class DateChooseWheelViewDialog implements View.OnClickListener {

    /** 选择结果: the one callback of the dialog's mode is called. */
    public interface DateChooseInterface {
        void getDateTime(String year, String month, String day);

        void getMonthTime(String year, String month);

        void getMinuteTime(String year, String month, String day, String hour, String minute);
    }

    private final Dialog mDialog;
    private final DateChooseInterface mInterface;
    private final TextView mTitleTv;
    private final NumberPicker mYear, mMonth, mDay, mHour, mMinute;
    /**
     * In onClick, 1 leads to getMonthTime and 2 to getDateTime; any other value leads to
     * getMinuteTime.
     */
    private int mType = 0;

    public DateChooseWheelViewDialog(Activity activity, DateChooseInterface dateChooseInterface) {
        mInterface = dateChooseInterface;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.date_choose_wheel_dialog);
        mTitleTv = (TextView) mDialog.findViewById(R.id.id_date_title_tv);
        mYear = (NumberPicker) mDialog.findViewById(R.id.id_year_wheel);
        mMonth = (NumberPicker) mDialog.findViewById(R.id.id_month_wheel);
        mDay = (NumberPicker) mDialog.findViewById(R.id.id_day_wheel);
        mHour = (NumberPicker) mDialog.findViewById(R.id.id_hour_wheel);
        mMinute = (NumberPicker) mDialog.findViewById(R.id.id_minute_wheel);
        mDialog.findViewById(R.id.id_date_cancel_tv).setOnClickListener(this);
        mDialog.findViewById(R.id.id_date_confirm_tv).setOnClickListener(this);

        Calendar now = Calendar.getInstance();
        // The wheel spans ten years either side of the current year Y, from Y-10 to Y+10, and
        // opens on Y.
        wheel(mYear, now.get(Calendar.YEAR) - 10, now.get(Calendar.YEAR) + 10, now.get(Calendar.YEAR), "年");
        wheel(mMonth, 1, 12, now.get(Calendar.MONTH) + 1, "月");
        // The day wheel starts bounded by the length of the current month; the listener below
        // keeps it in step.
        wheel(mDay, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH), "日");
        wheel(mHour, 0, 23, now.get(Calendar.HOUR_OF_DAY), "");
        wheel(mMinute, 0, 59, now.get(Calendar.MINUTE), "");
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar month = Calendar.getInstance();
                // Calendar months count from 0, hence the -1. Day 1 is used so every month can be
                // set without rolling over.
                month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                // getActualMaximum gives the picked month's length, e.g. 28 or 29 for month 2
                // depending on the year. NumberPicker pulls a day above the new maximum down to
                // it.
                mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        mYear.setOnValueChangedListener(monthDays);
        mMonth.setOnValueChangedListener(monthDays);
    }

    /**
     * The formatter only changes what the wheel shows. getValue still returns the plain int, which
     * onClick formats again through text.
     */
    private static void wheel(NumberPicker picker, int min, int max, int value, final String mark) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return text(value, mark);
            }
        });
    }

    private static String text(int value, String mark) {
        // Values below 10 get a leading zero: 3 with 月 gives "03月", 9 with no mark gives "09".
        // Values of 10 and up stay as they are.
        return (value < 10 ? "0" + value : String.valueOf(value)) + mark;
    }

    /** 0 年月日时分, 1 年月, 2 年月日. */
    public void setTimePickerGone(int type) {
        mType = type;
        // The day wheel is hidden only in mode 1. Hour and minute show only in mode 0, so mode 2
        // keeps year, month and day.
        mDay.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        mHour.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mMinute.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }

    public void setDateDialogTitle(String title) {
        mTitleTv.setText(title);
    }

    public void showDateChooseDialog() {
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The dialog closes for either button; only the confirm button goes on to report values.
        mDialog.dismiss();
        if (v.getId() != R.id.id_date_confirm_tv) {
            return;
        }
        String year = text(mYear.getValue(), "年");
        String month = text(mMonth.getValue(), "月");
        if (mType == 1) {
            mInterface.getMonthTime(year, month);
        } else if (mType == 2) {
            mInterface.getDateTime(year, month, text(mDay.getValue(), "日"));
        } else {
            mInterface.getMinuteTime(year, month, text(mDay.getValue(), "日"),
                    text(mHour.getValue(), ""), text(mMinute.getValue(), ""));
        }
    }
}
