/*
 * Action that dismisses the binder's dialog and then gives the activity and the presenter's model
 * to a new PaPhoneHelper to start. The permission list it receives is not read.
 */
package com.pingan.pabrlib.binder;

import com.pingan.pabrlib.helper.PaPhoneHelper;
import com.rs.permission.Action;

import java.util.List;

public class ManualReviewPrepareBinder$4 implements Action<List<String>> {
    public ManualReviewPrepareBinder$4(ManualReviewPrepareBinder binder) {
        this.binder = binder;
    }
    public final ManualReviewPrepareBinder binder;

    @Override
    public void onAction(List<String> permissions) {
        this.binder.finish();
        new PaPhoneHelper().start(this.binder.activity, this.binder.presenter.getModel());
    }
}
