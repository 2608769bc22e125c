/*
 * Dialog click listener that keeps only its SelfGlareBinder. Unlike SelfGlareBinder$4, it carries
 * no retry flag.
 */
package com.pingan.pabrlib.binder;

import android.content.DialogInterface;

public class SelfGlareBinder$5 implements DialogInterface.OnClickListener{
    public SelfGlareBinder$5(SelfGlareBinder binder) {
        this.this$0 = binder;
    }
    public final SelfGlareBinder this$0;

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
