/*
 * Keeps the scan view's rotation in step with the presenter's "loading" property. The listener is
 * registered through PresenterBinder while bound.
 */
package com.pingan.pabrlib.binder;

import com.pingan.pabrlib.presenter.FaceDetectPresenter;
import com.pingan.pabrlib.presenter.base.PropertyChangeListener;
import com.pingan.pabrlib.view.CircleScanView;

/** The scan ring in the middle of the page turns while the presenter is loading. */
public class LoadingBinder extends PresenterBinder<FaceDetectPresenter> {
    public CircleScanView scanView;

    public LoadingBinder(CircleScanView scanView, final FaceDetectPresenter presenter) {
        super(presenter);
        this.scanView = scanView;
        // Registered with add, so the view first reacts at the next change of loading, not at bind
        // time.
        add("loading", new PropertyChangeListener() {
            @Override
            public void propertyChanged() {
                CircleScanView view = LoadingBinder.this.scanView;
                if (view == null) return;
                if (presenter.getLoading()) {
                    // The current animation state is checked first, so a repeated notification
                    // with the same value neither restarts a running rotation nor stops one twice.
                    if (!view.isRotateAnimal()) view.setRotateAnimal();
                } else if (view.isRotateAnimal()) {
                    view.stopRotateAnimal();
                }
            }
        });
    }
}
