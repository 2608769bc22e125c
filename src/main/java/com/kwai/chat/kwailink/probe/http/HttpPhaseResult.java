/*
 * Holds the timings of one attempt of an HTTP call and converts a list of them into an array of
 * PhaseResultInfo protos. Each cost starts at -1 and keeps that value in the output when the phase
 * never sets it. HttpResult.parseResult reaches parsePhaseResults, which copies each field one to
 * one. It also turns the socket address into its string form and passes the log through
 * Utils.getStringNotNull.
 */
package com.kwai.chat.kwailink.probe.http;

import com.kwai.chat.kwailink.utils.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.net.InetSocketAddress;
import java.util.List;

import proto.MediaSourceManager;

public class HttpPhaseResult {
    public HttpResponse         response            = new HttpResponse();
    /**
     * -1 marks a cost that was never recorded, and it is passed to the proto unchanged.
     */
    public int                  dnsCost             = -1;
    public int                  connectCost         = -1;
    public InetSocketAddress    connectAddress;
    public String               connectFailLog      = "";
    public int                  secureConnenctCost  = -1;
    public int                  preSendHeadersCost  = -1;
    public int                  sendHeadersCost     = -1;
    public int                  preSendBodyCost     = -1;
    public int                  sendBodyCost        = -1;
    public int                  preRecvHeadersCost  = -1;
    public int                  recvHeadersCost     = -1;
    public int                  preRecvBodyCost     = -1;
    public int                  recvBodyCost        = -1;

    /**
     * The list is raw, and the loop casts each element to HttpPhaseResult, so any other element
     * type throws ClassCastException.
     */
    public static MediaSourceManager.PhaseResultInfo[] parsePhaseResults(List phaseResults) {
        Object proxyResult = PatchProxy.applyOneRefs(phaseResults, null, HttpPhaseResult.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (MediaSourceManager.PhaseResultInfo[]) proxyResult;
        }

        // A null list yields an empty array rather than null.
        if (phaseResults == null) {
            return new MediaSourceManager.PhaseResultInfo[0];
        }
        // The array is sized from the list up front, and index fills it in iteration order, so
        // output order matches input order.
        MediaSourceManager.PhaseResultInfo[] results = new MediaSourceManager.PhaseResultInfo[phaseResults.size()];

        int index = 0;
        for (HttpPhaseResult phaseResult : (List<HttpPhaseResult>) phaseResults) {
            MediaSourceManager.PhaseResultInfo result = new MediaSourceManager.PhaseResultInfo();

            result.response             = HttpResponse.parseResponse(phaseResult.response);
            result.dnsCost              = phaseResult.dnsCost;
            result.connectCost          = phaseResult.connectCost;
            // A null address becomes the empty string; otherwise InetSocketAddress.toString()
            // gives the "hostname/ip:port" form.
            result.connectAddress       = phaseResult.connectAddress == null ? "" : phaseResult.connectAddress.toString();
            result.connectFailLog       = Utils.getStringNotNull(phaseResult.connectFailLog);
            // The proto's secureConnectCost is fed from this class's secureConnenctCost field.
            result.secureConnectCost    = phaseResult.secureConnenctCost;
            result.preSendHeadersCost   = phaseResult.preSendHeadersCost;
            result.sendHeadersCost      = phaseResult.sendHeadersCost;
            result.preSendBodyCost      = phaseResult.preSendBodyCost;
            result.sendBodyCost         = phaseResult.sendBodyCost;
            result.preRecvHeadersCost   = phaseResult.preRecvHeadersCost;
            result.recvHeadersCost      = phaseResult.recvHeadersCost;
            result.preRecvBodyCost      = phaseResult.preRecvBodyCost;
            result.recvBodyCost         = phaseResult.recvBodyCost;

            results[index++] = result;
        }

        return results;
    }
}
