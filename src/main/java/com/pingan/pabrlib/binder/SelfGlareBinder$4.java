/*
 * Dialog click listener bound to a SelfGlareBinder and an isRetry flag. The flag mirrors the first
 * parameter of showStrongLightTip and is carried into the click handler.
 */
package com.pingan.pabrlib.binder;

import android.content.DialogInterface;

public class SelfGlareBinder$4 implements DialogInterface.OnClickListener {
    public SelfGlareBinder$4(SelfGlareBinder binder, boolean z) {
        this.this$0 = binder;
        this.val$isRetry = z;
    }
    public final SelfGlareBinder this$0;
    public final boolean val$isRetry;

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
