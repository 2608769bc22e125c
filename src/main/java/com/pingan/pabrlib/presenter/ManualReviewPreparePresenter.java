package com.pingan.pabrlib.presenter;

import android.os.Handler;
import android.os.Looper;

import com.pingan.pabrlib.helper.IDCardInfoHolder;
import com.pingan.pabrlib.interf.ModelUpdater;
import com.pingan.pabrlib.manual.ManualReviewParams;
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
