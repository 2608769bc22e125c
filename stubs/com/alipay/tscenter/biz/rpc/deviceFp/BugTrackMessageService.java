// Stand-in for the payment SDK's bug-track RPC service interface: uploads collected log text, answering the server's JSON reply.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String content);
}
