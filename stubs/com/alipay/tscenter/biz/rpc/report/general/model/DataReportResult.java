// Stand-in for the payment SDK's data-report result model: whether the report succeeded and its result code.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
    public boolean success;
    public String resultCode;
}
