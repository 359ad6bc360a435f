/*
 * Shows a CalendarView set to the current time in a title-less dialog that closes on a touch
 * outside it.
 */
package com.talvonix.product.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.CalendarView;

/**
 * Dialog showing a month calendar, opened on today.
 */
public class CalendarDateDialog extends Dialog {

    public CalendarDateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CalendarView calendarView = new CalendarView(context);
        // setDate selects today and scrolls the calendar to its month.
        calendarView.setDate(System.currentTimeMillis());
        setContentView(calendarView);
        setCanceledOnTouchOutside(true);
    }
}
