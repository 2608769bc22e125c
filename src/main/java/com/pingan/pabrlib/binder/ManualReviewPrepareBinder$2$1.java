/*
 * Permission callback for the manual-review flow. It reaches the outer ManualReviewPrepareBinder
 * through this$1.this$0. On denial it reports failure code 100010 with the localized failure text,
 * dismisses the binder's dialog and closes the activity. On grant it asks the presenter to load
 * the face info.
 */
package com.pingan.pabrlib.binder;

import com.pingan.pabrlib.FaceDetectionApplication;
import com.pingan.pabrlib.R;
import com.pingan.pabrlib.helper.EventManager;
import com.pingan.pabrlib.listener.BasePermissionListener;

import java.util.List;

public class ManualReviewPrepareBinder$2$1 extends BasePermissionListener {
    public ManualReviewPrepareBinder$2$1(ManualReviewPrepareBinder$2 $this) {
        this.this$1 = $this;
    }
    public final ManualReviewPrepareBinder$2 this$1;

    @Override
    public void onCancel(List<String> deniedList) {
        EventManager.getInstance().onFailed("100010", FaceDetectionApplication.getContext().getString(R.string.pabr_facerec_fail));
        this$1.this$0.finish();
        // The activity field is public and may be null. The binder's finish call only dismisses
        // the dialog, so the activity has to be closed separately here.
        if (this$1.this$0.activity != null) {
            this$1.this$0.activity.finish();
        }
    }

    @Override
    public void onGranted() {
        this$1.this$0.presenter.getFaceInfo();
    }
}
