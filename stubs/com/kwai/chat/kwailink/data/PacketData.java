// Stand-in for the long-connection SDK's packet: one request or response on the link, held as plain fields.
package com.kwai.chat.kwailink.data;

public class PacketData {
    private String command;
    private byte[] data;
    private int errorCode;
    private String errorMsg;
    private byte[] errorData;
    private String packetHeaderUid;
    private long seqNo;
    private String subBiz;
    private String traceContext;
    private byte[] logParam;

    public PacketData() {
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public byte[] getErrorData() {
        return errorData;
    }

    public String getPacketHeaderUid() {
        return packetHeaderUid;
    }

    public void setPacketHeaderUid(String packetHeaderUid) {
        this.packetHeaderUid = packetHeaderUid;
    }

    public long getSeq() {
        return seqNo;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }

    public String getSubBiz() {
        return subBiz;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public String getTraceContext() {
        return traceContext;
    }

    public void setTraceContext(String traceContext) {
        this.traceContext = traceContext;
    }

    public byte[] getLogParam() {
        return logParam;
    }

    public void setLogParam(byte[] logParam) {
        this.logParam = logParam;
    }
}
