package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Calendar;

import ui.picker.PickerConfig;

/**
 * The time picker: the base picker view with the layout from the config and a selected date,
 * bounded by the config's start and end dates. The custom layout's own views change the date
 * through {@link #setSelected}; confirming hands it to the config's time listener.
 */
public class TimePickerView extends CustomBasePickerView {

    private Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerConfig pickerConfig) {
        super(pickerConfig.context);
        this.config = pickerConfig;
        createView();
        if (pickerConfig.layoutRes != 0 && contentView != null) {
            View layout = LayoutInflater.from(context).inflate(pickerConfig.layoutRes, contentView);
            if (pickerConfig.customListener != null) {
                pickerConfig.customListener.customLayout(layout);
            }
        }
        setDate(pickerConfig.date);
        // the layout's cancel and done buttons: cancel closes, done confirms the date and closes
        clickListener = new CustomViewClickListener() {
            @Override
            public void onClickCancelBtn() {
                dismiss();
            }

            @Override
            public void onClickDoneBtn() {
                returnData(null);
                dismiss();
            }
        };
    }

    /**
     * Selects the date, kept within the configured range; null selects now. Like the picker's own
     * setDate, this tells no listener: only a change made in the layout does.
     */
    public void setDate(@Nullable Calendar date) {
        Calendar value = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        if (config.startDate != null && value.before(config.startDate)) {
            value = (Calendar) config.startDate.clone();
        }
        if (config.endDate != null && value.after(config.endDate)) {
            value = (Calendar) config.endDate.clone();
        }
        selected = value;
    }

    /** A change made in the layout: selects the date and tells the change listener. */
    public void setSelected(@Nullable Calendar date) {
        setDate(date);
        if (config.timeSelectChangeListener != null) {
            config.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    public Calendar getSelected() {
        return (Calendar) selected.clone();
    }

    /** Confirms the selected date: the time listener is told, with the view that confirmed it. */
    public void returnData(@Nullable View confirmView) {
        if (config.timeSelectListener != null) {
            config.timeSelectListener.onTimeSelect(selected.getTime(), confirmView);
        }
    }
}
