package com.bigkoo.pickerview.listener;

import java.util.Date;

/** The date shown by the time picker's wheels changed. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
