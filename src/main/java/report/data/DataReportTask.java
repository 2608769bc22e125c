/*
 * Runs one report call off the caller's thread and hands the outcome to DataReportClient through
 * the static lastResult that reportData polls.
 */
package report.data;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import util.StringUtils2;

/**
 * Uploads a request and stores the result for the waiting caller.
 */
public class DataReportTask implements Runnable {

    public final DataReportClient client;
    public final DataReportRequest request;

    public DataReportTask(DataReportClient client, DataReportRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            DataReportClient.setLastResult(DataReportClient.getDataReportService(this.client).reportData(this.request));
        } catch (Throwable t) {
            // Storing a failure result for any Throwable makes lastResult non-null, which ends the
            // caller's polling loop instead of waiting out the full timeout.
            DataReportClient.setLastResult(new DataReportResult());
            DataReportClient.getLastResult().success = false;
            DataReportClient.getLastResult().resultCode = "static data rpc upload error, " + StringUtils2.describe(t);
            StringUtils2.describe(t);
        }
    }
}
