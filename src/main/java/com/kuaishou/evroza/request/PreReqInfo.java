/*
 * Mutable record of one page's pre-request: its NONE, ING or COMPLETE status, the fetched
 * response, the checker that validates params and data, and timing fields.
 */
package com.kuaishou.evroza.request;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;

import prerequest.ParamChecker;

/**
 * 预请求状态信息
 */
public class PreReqInfo {
    public ReqStatus status;
    public PageComponentResponse response;
    public ParamChecker paramChecker;
    public long startTime;
    public long endTime;
    public long waitTime;

    public enum ReqStatus {
        NONE, //未开始
        ING, //开始
        COMPLETE //完成
    }
}
