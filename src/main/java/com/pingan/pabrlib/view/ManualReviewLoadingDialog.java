/*
 * Loading dialog the user can cancel, which starts model preparation when shown. If
 * ManualReviewPreparePresenter has no binder it starts the model download. Otherwise it gives
 * itself to the existing binder and calls download.
 */
package com.pingan.pabrlib.view;

import android.app.Activity;
import android.os.Bundle;

import com.pingan.pabrlib.binder.ManualReviewPrepareBinder;
import com.pingan.pabrlib.presenter.ManualReviewPreparePresenter;

public class ManualReviewLoadingDialog extends LoadingDialog {

    private Activity activity;

    public ManualReviewLoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private ManualReviewPreparePresenter presenter;
    private ManualReviewPrepareBinder binder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after LoadingDialog.onCreate, so it overrides the non-cancelable setting made
        // there.
        setCancelable(true);
        presenter = ManualReviewPreparePresenter.getInstance();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The binder is read on each attach, so a binder created after onCreate is still found.
        binder = presenter.getBinder();
        if (binder == null) {
            presenter.startDownModels(activity);
        } else {
            binder.setDialog(this);
            presenter.download(activity);
        }
    }
}
