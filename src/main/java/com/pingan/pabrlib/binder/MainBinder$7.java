/*
 * Dialog click listener that holds a MainBinder and a FaceDetectPresenter. These match the
 * presenter type that showDetectErrorDialog takes alongside an Activity, so a button press can
 * reach both objects once the dialog is showing.
 */
package com.pingan.pabrlib.binder;

import android.content.DialogInterface;

import com.pingan.pabrlib.presenter.FaceDetectPresenter;

public class MainBinder$7 implements DialogInterface.OnClickListener{
    public MainBinder$7(MainBinder binder, FaceDetectPresenter presenter){
        this.binder = binder;
        this.presenter = presenter;
    }
    public final MainBinder binder;
    public final FaceDetectPresenter presenter;
    @Override
    public native void onClick(DialogInterface dialog, int which);
}
