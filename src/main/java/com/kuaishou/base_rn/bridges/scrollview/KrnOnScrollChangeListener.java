package com.kuaishou.base_rn.bridges.scrollview;

import android.view.View;

/**
 * Told each time a KRN scroll view's scroll position changes.
 */
public interface KrnOnScrollChangeListener {

    void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
