/*
 * Closes the activity when the end presenter's "error" property changes and now holds a non-null
 * error. The listener is registered and removed through PresenterBinder.
 */
package com.pingan.pabrlib.binder;

import android.app.Activity;

import com.pingan.pabrlib.presenter.FaceDetectEndPresenter;
import com.pingan.pabrlib.presenter.base.PropertyChangeListener;

/** Errors of the detection flow: once the end presenter holds an error, the page closes. */
public class FaceDetectErrorBinder extends PresenterBinder<FaceDetectEndPresenter> {
    public Activity activity;

    public FaceDetectErrorBinder(Activity activity, final FaceDetectEndPresenter presenter) {
        super(presenter);
        this.activity = activity;
        // Registered with add, not initializeAndAdd, so an error already present at bind time does
        // not close the page; only a later change of the property does.
        add("error", new PropertyChangeListener() {
            @Override
            public void propertyChanged() {
                if (presenter.getError() != null && FaceDetectErrorBinder.this.activity != null) {
                    FaceDetectErrorBinder.this.activity.finish();
                }
            }
        });
    }
}
