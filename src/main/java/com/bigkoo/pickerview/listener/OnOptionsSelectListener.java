package com.bigkoo.pickerview.listener;

import android.view.View;

/** The options picker was confirmed with these indexes of its three wheels. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
