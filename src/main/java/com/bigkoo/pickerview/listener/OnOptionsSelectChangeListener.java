package com.bigkoo.pickerview.listener;

/** The selected indexes of the options picker's three wheels changed. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
