package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** The time picker was confirmed with this date; v is the view that confirmed it. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
