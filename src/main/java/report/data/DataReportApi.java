package report.data;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/**
 * Reporting of device data and collected logs to the risk-control server.
 */
public interface DataReportApi {
    DataReportResult reportData(DataReportRequest request) throws InterruptedException;

    boolean logCollect(String content) throws JSONException;
}
