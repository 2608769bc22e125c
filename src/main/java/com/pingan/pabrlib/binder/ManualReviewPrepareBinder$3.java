/*
 * Action for denied permissions. It opens PermissionTipActivity with the denied permission names,
 * logs a RecordAudio event, reports failure 100010, dismisses the binder's dialog and closes the
 * activity.
 */
package com.pingan.pabrlib.binder;

import com.pingan.pabrlib.FaceDetectionApplication;
import com.pingan.pabrlib.R;
import com.pingan.pabrlib.activity.PermissionTipActivity;
import com.pingan.pabrlib.helper.EventManager;
import com.rs.permission.Action;

import java.util.List;

public class ManualReviewPrepareBinder$3 implements Action<List<String>> {
    public ManualReviewPrepareBinder$3(ManualReviewPrepareBinder binder) {
        this.binder = binder;
    }
    public final ManualReviewPrepareBinder binder;

    @Override
    public void onAction(List<String> permissions) {
        // toArray(new String[0]) returns a String array of the list's size, and an empty list
        // gives an empty array. The tip screen is launched before the current activity finishes.
        PermissionTipActivity.start(this.binder.activity, permissions.toArray(new String[0]));
        EventManager.getInstance().onEvent("RecordAudio", "permission denied");
        EventManager.getInstance().onFailed("100010", FaceDetectionApplication.getContext().getString(R.string.pabr_facerec_fail));
        this.binder.finish();
        if (this.binder.activity != null) {
            this.binder.activity.finish();
        }
    }
}
