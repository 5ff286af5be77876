package com.common.lib.widget.material.timepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

/**
 * 日期选择: a dialog fragment around the platform's date picker; the chosen date goes to the
 * listener (month 0-based, as Calendar counts).
 */
public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

    /** 日期选择回调 */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", monthOfYear);
        args.putInt("day", dayOfMonth);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // only a dialog the system made again has lost its fields; a shown-again one keeps the last pick
        if (args != null && year == 0) {
            year = args.getInt("year", year);
            month = args.getInt("month", month);
            day = args.getInt("day", day);
        }
        if (listener == null && getActivity() instanceof OnDateSetListener) {
            listener = (OnDateSetListener) getActivity();
        }
        return new android.app.DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        if (listener != null) {
            listener.onDateSet(this, year, monthOfYear, dayOfMonth);
        }
    }
}
