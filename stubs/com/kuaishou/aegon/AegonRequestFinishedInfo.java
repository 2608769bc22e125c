// Stand-in for the Aegon network stack's request record: what one finished request cost and how it went.
package com.kuaishou.aegon;

public class AegonRequestFinishedInfo {
    public String url;
    /** Id of the video the request belongs to, if any. */
    public String photoid;
    /** 0 for success, else the network error code. */
    public int errCode;
    public String protocol;
    public int quicBroken;
    public int quicBrokenError;
    public String contentEncoding;
    public boolean socketReused;
    /** 1 for a full TLS handshake. */
    public int sslHandshakeType;
    public boolean cached;
    public long dnsCostMs;
    public long connectionCostMs;
    public long waitingCostMs;
    public long headerRecvCostMs;
    public long bodyRecvCostMs;
    public long redirectCostMs;
    public long totalCostMs;
    /** JSON of extra request facts. */
    public String extraInfo;
    /** JSON of debug facts. */
    public String debugInfo;
}
