/*
 * Click listener for a RetryPopWindow. The popup and the index of the pressed button arrive in
 * onClick, and the stored MainBinder gives access to the screen.
 */
package com.pingan.pabrlib.binder;

import android.widget.PopupWindow;

import com.pingan.pabrlib.view.RetryPopWindow;

public class MainBinder$6 implements RetryPopWindow.OnClickListener {
    public MainBinder$6(MainBinder binder) {
        this.binder = binder;
    }
    public final MainBinder binder;
    @Override
    public native void onClick(PopupWindow window, int which);
}
