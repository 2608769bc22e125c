/*
 * OkHttp callback for the error-frame zip upload. On success it always deletes the zip first.
 * Then, only if ServerModelHelper accepts the result, it reports the returned file id with the
 * reporter's key, motion, fail code and duration as a living-failure image report of log type 1.
 */
package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.http.OkCallBack;
import com.pingan.pabrlib.model.DataReport;
import com.pingan.pabrlib.model.ModelWrapper;
import com.pingan.pabrlib.model.ServerResult;
import com.pingan.pabrlib.util.Log;

public class KjDetectExceptionReporterCallback extends OkCallBack<ModelWrapper<ServerResult>> {
    public final KjDetectExceptionReporter reporter;

    public KjDetectExceptionReporterCallback(KjDetectExceptionReporter reporter) {
        super();
        this.reporter = reporter;
    }

    @Override
    public native void onFail(String err);

    @Override
    public void onSuccess(ModelWrapper<ServerResult> model) {
        // Deleting before the result check means the local zip is removed even when the server
        // reports a business failure.
        reporter.deleteFile();
        if (ServerModelHelper.isSuccess(model)) {
            Log.d(KjDetectExceptionReporter.TAG, "success: upload Zip File fileId=" + model.model.fileId);
            DataReport report = DataReport.living(reporter.key
                    , model.model.fileId
                    , reporter.detectMotion
                    , reporter.failCode
                    , reporter.duration
            );
            report.logType = "1";
            ReportHelper.reportLivingFailedImage(report);
            Log.d(KjDetectExceptionReporter.TAG, "dataReport: " + report.toString());
        }
    }
}
