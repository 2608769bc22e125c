package com.pingan.pabrlib.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pingan.pabrlib.binder.ManualReviewPrepareBinder;
import com.pingan.pabrlib.helper.IDCardInfoHolder;
import com.pingan.pabrlib.interf.ModelUpdater;
import com.pingan.pabrlib.manual.ManualReviewParams;
import com.pingan.pabrlib.model.FaceDetectedInfo;
import com.pingan.pabrlib.model.IDCardInfo;
import com.pingan.pabrlib.presenter.base.SuccessPresenter;

/**
 * 人审 就绪
 */
public class ManualReviewPreparePresenter extends SuccessPresenter<ManualReviewParams> implements ModelUpdater<ManualReviewParams> {
    public ManualReviewParams manualReviewParams;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts with an empty IDCardInfo. The constructor swaps it for the holder's instance when one
     * exists.
     */
    public IDCardInfo info = new IDCardInfo();
    /**
     * Shared presenter of the review loading dialogs; see {@link #getInstance}.
     */
    public static volatile ManualReviewPreparePresenter instance;
    /**
     * The binder of the running review; null before the first start.
     */
    public ManualReviewPrepareBinder binder;

    public static ManualReviewPreparePresenter getInstance() {
        if (instance == null) {
            synchronized (ManualReviewPreparePresenter.class) {
                if (instance == null) {
                    instance = new ManualReviewPreparePresenter();
                }
            }
        }
        return instance;
    }

    public ManualReviewPrepareBinder getBinder() {
        return binder;
    }

    /**
     * First start: makes and binds the review binder for the activity, then starts the download of
     * the review params.
     */
    public void startDownModels(Activity activity) {
        binder = new ManualReviewPrepareBinder(activity, null, this);
        binder.bind();
        download(activity);
    }

    /**
     * Loads the review params; the binder starts the review once the model holds face info and a
     * photo.
     */
    public void download(Activity activity) {
        if (binder != null && activity != null) {
            binder.activity = activity;
        }
        load();
    }

    /**
     * Face info of the loaded review params; null before they are loaded.
     */
    public FaceDetectedInfo getFaceInfo() {
        return manualReviewParams == null ? null : manualReviewParams.getFaceInfo();
    }

    public ManualReviewPreparePresenter() {
        IDCardInfo holderInfo = IDCardInfoHolder.getInstance().getIdCardInfo();
        // A null from the holder keeps the empty instance, so info is never null after
        // construction.
        if (holderInfo != null) {
            info = holderInfo;
        }
    }

    @Override
    public native void load();

    @Override
    public ManualReviewParams getModel() {
        // Returns the field as is, which is null until it has been assigned.
        return manualReviewParams;
    }

    @Override
    public native void update(int what, ManualReviewParams manualReviewParams);
}
