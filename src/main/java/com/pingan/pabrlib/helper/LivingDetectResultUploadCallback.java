/*
 * Handles the server reply to the upload of one living-detection result. On success, it logs the
 * reply and marks error 90003 on the presenter if the reply is not a success. It then sends a
 * type-3 living data report and a log report of the same data, and finally calls doneIfWaitFor.
 */
package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.http.OkCallBack;
import com.pingan.pabrlib.model.DataReport;
import com.pingan.pabrlib.model.FaceDetectedInfo;
import com.pingan.pabrlib.model.ModelWrapper;
import com.pingan.pabrlib.model.ServerResult;
import com.pingan.pabrlib.presenter.BaseFaceDetectPresenter;

public final class LivingDetectResultUploadCallback extends OkCallBack<ModelWrapper<ServerResult>> {

    public final FaceDetectedInfo info;
    public final BaseFaceDetectPresenter presenter;

    public LivingDetectResultUploadCallback(FaceDetectedInfo info, BaseFaceDetectPresenter presenter) {
        this.info = info;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ModelWrapper<ServerResult> serverResultModelWrapper) {
        EventManager.getInstance().onSeverResultEvent("%sUpload%s", serverResultModelWrapper,info.getName());

        if (!ServerModelHelper.isSuccess(serverResultModelWrapper)) {
            // Only the error is recorded. Reporting and doneIfWaitFor still run when the reply is
            // rejected.
            presenter.setError("90003", serverResultModelWrapper.msg);
        }
        // The same DataReport object feeds both the business report and the log report below.
        DataReport dataReport = DataReport.living(true, info.duration);
        ReportHelper.report(presenter,
                dataReport,
                3
        );
        //业务报文情况
        ReportHelper.reportLog(dataReport);
        presenter.doneIfWaitFor();
    }

    @Override
    public native void onFail(String msg);
}
