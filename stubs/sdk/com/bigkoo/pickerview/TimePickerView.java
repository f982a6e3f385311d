// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview): hands on to the
// framework's DatePickerDialog, which picks the year, month and day the callers ask for; the look
// settings (labels, colours, sizes) are accepted and left to the framework.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;

    private TimePickerView(Builder b) {
        this.b = b;
    }

    /** The picked date goes to the listener with the view passed here. */
    public void show(final View v) {
        Calendar c = b.date != null ? b.date : Calendar.getInstance();
        DatePickerDialog d = new DatePickerDialog(b.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar r = Calendar.getInstance();
                r.clear();
                r.set(year, month, day);
                b.listener.onTimeSelect(r.getTime(), v);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // A range whose start is after its end is left unset.
        if (b.start != null && b.end != null && !b.start.after(b.end)) {
            d.getDatePicker().setMinDate(b.start.getTimeInMillis());
            d.getDatePicker().setMaxDate(b.end.getTimeInMillis());
        }
        d.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date, start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setLabel(String... labels) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
