package org.app.mydukan.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends android.support.v4.app.DialogFragment implements DatePickerDialog.OnDateSetListener {


    private DatePickerFragment.OnDateSetCallback listener;

    /**
     * The "date" argument must be in yyyy-MM-dd form, because parseDate returns null otherwise and
     * setTime needs a date.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The "date" argument is both the initial and the latest selectable date
        String today = getArguments().getString("date");
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateTextUtils.parseDate(today));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), this, year, month, day);
        datePicker.getDatePicker().setMaxDate(DateTextUtils.parseDate(today).getTime());
        return datePicker;
    }

    /**
     * The host must implement OnDateSetCallback. A failed cast is swallowed and leaves listener
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (DatePickerFragment.OnDateSetCallback) context;
        } catch (Exception e) {

        }
    }

    // Callback implemented by the host context; the month is 1-based
    public interface OnDateSetCallback {
        void onDateSelected(int year, int month, int day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker gives a 0-based month, so one is added before it is passed on.
        listener.onDateSelected(year, month + 1, day);
    }
}
