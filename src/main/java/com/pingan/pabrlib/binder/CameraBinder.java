/*
 * Binds the camera preview of the face-detection screen. It builds a CameraSurfaceView in the
 * container, sized with the presenter's pad flag and a navigation height from a dimension
 * resource. The preview starts once the presenter's cameraPreview property changes. Preview frames
 * are forwarded to the presenter, and the first child binder's unbind stops the preview.
 */
package com.pingan.pabrlib.binder;

import android.app.Activity;
import android.widget.FrameLayout;

import com.pingan.pabrlib.R;
import com.pingan.pabrlib.helper.LiveDetectAnimationHelper;
import com.pingan.pabrlib.presenter.FaceDetectPresenter;
import com.pingan.pabrlib.presenter.base.PropertyChangeListener;
import com.pingan.pabrlib.view.CameraSurfaceView;

public class CameraBinder extends CompositeBinder {
    public final String TAG = "CameraBinder";

    public CameraSurfaceView surfaceView;
    public FaceDetectPresenter presenter;
    public int width, height;
    public boolean isCameraOpened = false;
    public boolean isCameraPreviewStarted = false;

    public CameraBinder(Activity activity, FrameLayout container, FaceDetectPresenter presenter,
                        LiveDetectAnimationHelper animationHelper) {
        this.presenter = presenter;

        // getDimension returns pixels, which are truncated to int for the view.
        float navHeight = activity.getResources().getDimension(R.dimen.pabr_dimen130dp);
        surfaceView = new CameraSurfaceView(container, presenter.isPad(), (int) navHeight);

        add(new Binder() {
            @Override
            public native void bind();

            @Override
            public void unbind() {
                stopPreview();
            }
        });


        // Each cameraPreview change calls startPreview, which itself guards against starting
        // twice.
        add(new PresenterBinder<FaceDetectPresenter>(presenter) {

            {
                initializeAndAdd("cameraPreview", new PropertyChangeListener() {
                    @Override
                    public void propertyChanged() {
                        startPreview();
                    }
                });
            }
        });
    }

    public final void startPreview() {
        // Runs only when the first entry of the view show state is true and no preview was
        // started. The flag is set before opening, so later property changes do not reopen the
        // camera.
        if (presenter != null && presenter.getViewShowState().get()[0] && !isCameraPreviewStarted) {
            isCameraPreviewStarted = true;
            openCameraThenPreview();
        }
    }

    public final native void stopPreview();

    public final void openCameraThenPreview() {
        openCamera();
    }

    public final native void openCamera();

    public CameraSurfaceView.PreviewCallback previewCallback = new CameraSurfaceView.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] yuv, int width, int height, int degree, int previewWidth) {
            // previewWidth is not passed on; the presenter gets the frame bytes, size and rotation
            // degree.
            presenter.onFrameCallback(yuv, width, height, degree);
        }

        @Override
        public void previewFailed() {
            // A preview failure is turned into an on-screen tip through the presenter.
            presenter.showTips("相机不能正常工作，请退出重试");
        }
    };

    @Override
    public native void unbind();
}
