/*
 * Connects a ManualReviewPreparePresenter to the screen through a PresenterBinder that reacts to
 * two property names. When the model changes and holds real data, meaning it is not mock and has
 * both face info and a photo path, the binder shows the dialog and starts manual review. When the
 * error property changes, it dismisses the dialog and logs an event. finish only dismisses the
 * dialog, so callers close the activity themselves.
 */
package com.pingan.pabrlib.binder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.pingan.pabrlib.helper.EventManager;
import com.pingan.pabrlib.presenter.ManualReviewPreparePresenter;
import com.pingan.pabrlib.presenter.base.PropertyChangeListener;

public class ManualReviewPrepareBinder extends CompositeBinder {
    public static final String TAG = "ManualReviewPrepareBinder";
    public Activity activity;
    public Dialog dialog;
    /**
     * Permission names grouped for this flow: external storage writing, camera and audio
     * recording.
     */
    public static String[] PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
    };
    public ManualReviewPreparePresenter presenter;

    public ManualReviewPrepareBinder(Activity activity, Dialog dialog, ManualReviewPreparePresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;
        this.dialog = dialog;
        // The instance initializer of the anonymous PresenterBinder registers one listener for the
        // "model" property and one for "error".
        add(new PresenterBinder<ManualReviewPreparePresenter>(presenter) {
            {
                add("model", new PropertyChangeListener() {
                    @Override
                    public void propertyChanged() {
                        // Any single missing piece stops here. For example, a real model with face
                        // info but a null photo path neither shows the dialog nor starts review.
                        if (presenter.getModel().isMock() || presenter.getModel().getFaceInfo() == null || presenter.getModel().getPhotoPath() == null) {
                            return;
                        }
                        // Reads the current field, so a dialog attached through setDialog after
                        // construction is the one that is shown.
                        if (ManualReviewPrepareBinder.this.dialog != null) {
                            ManualReviewPrepareBinder.this.dialog.show();
                        }
                        startManualReview();
                    }
                });
                add("error", new PropertyChangeListener() {
                    @Override
                    public void propertyChanged() {
                        // Dismisses the dialog before logging. The activity itself stays open on
                        // this path.
                        finish();
                        EventManager.getInstance().onEvent("ManualReview", "other error");
                    }
                });
            }
        });
    }

    public final native void requestPermission();

    /**
     * The loading dialog that this binder shows and closes; a dialog attached later replaces it.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * With no dialog attached, this does nothing.
     */
    public final void finish() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final native void startManualReview();
}
