// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView, not served): a
// bottom dialog with a wheel for each field switched on by setType (year, month, day, hour,
// minute, second), opened on the date given to setDate; the confirm button reports the chosen
// date to the OnTimeSelectListener. Fields without a wheel keep the value of that date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener mListener;
    private Calendar mDate = Calendar.getInstance();
    /** One wheel per entry of FIELDS, null where setType switched it off. */
    private final NumberPicker[] mFieldWheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, Options options, boolean[] type, String[] labels,
                          OnTimeSelectListener listener) {
        super(context, options);
        mListener = listener;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && type[i]) {
                mFieldWheels[i] = addWheel(labels != null && i < labels.length ? labels[i] : null);
            }
        }
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        if (mFieldWheels[0] != null) {
            mFieldWheels[0].setOnValueChangedListener(monthLength);
        }
        if (mFieldWheels[1] != null) {
            mFieldWheels[1].setOnValueChangedListener(monthLength);
        }
        applyDate();
    }

    /** The date the wheels open on. */
    public void setDate(Calendar date) {
        mDate = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        applyDate();
    }

    private void applyDate() {
        setRange(0, START_YEAR, END_YEAR, mDate.get(Calendar.YEAR));
        setRange(1, 1, 12, mDate.get(Calendar.MONTH) + 1);
        setRange(2, 1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23, mDate.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, mDate.get(Calendar.MINUTE));
        setRange(5, 0, 59, mDate.get(Calendar.SECOND));
    }

    private void setRange(int index, int min, int max, int value) {
        NumberPicker wheel = mFieldWheels[index];
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    /** The day wheel ends at the length of the chosen month. */
    private void updateDayRange() {
        NumberPicker day = mFieldWheels[2];
        if (day == null) {
            return;
        }
        int current = day.getValue();
        setRange(2, 1, selected().getActualMaximum(Calendar.DAY_OF_MONTH), current);
    }

    /** The date of the wheels, with the day kept inside the chosen month. */
    private Calendar selected() {
        Calendar c = (Calendar) mDate.clone();
        int day = mFieldWheels[2] != null ? mFieldWheels[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (mFieldWheels[0] != null) {
            c.set(Calendar.YEAR, mFieldWheels[0].getValue());
        }
        if (mFieldWheels[1] != null) {
            c.set(Calendar.MONTH, mFieldWheels[1].getValue() - 1);
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            if (mFieldWheels[i] != null) {
                c.set(FIELDS[i], mFieldWheels[i].getValue());
            }
        }
        return c;
    }

    @Override
    protected void onSubmit(View v) {
        if (mListener != null) {
            mListener.onTimeSelect(selected().getTime(), v);
        }
    }
}
