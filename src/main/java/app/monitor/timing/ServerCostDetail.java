/*
 * Mutable holder for server-side durations, in whole milliseconds, read from a Server-Timing
 * header. ServerTimingHeaderParser fills one field per recognised metric name and leaves the
 * others at 0.
 */
package app.monitor.timing;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ServerCostDetail {

  /**
   * Filled from the total-timing metric; S, S.A and S.A.RE fill the next three fields in that
   * order.
   */
  public int serverTotalTimingMs;
  public int serverCostMs;
  public int serverApiCostMs;
  public int serverApiRecommendCostMs;

  public int getServerApiCostMs() {
    return this.serverApiCostMs;
  }

  public int getServerApiRecommendCostMs() {
    return this.serverApiRecommendCostMs;
  }

  public int getServerCostMs() {
    return this.serverCostMs;
  }

  public int getServerTotalTimingMs() {
    return this.serverTotalTimingMs;
  }

  public void setServerApiCostMs(int serverApiCostMs) {
    this.serverApiCostMs = serverApiCostMs;
  }

  public void setServerApiRecommendCostMs(int serverApiRecommendCostMs) {
    this.serverApiRecommendCostMs = serverApiRecommendCostMs;
  }

  public void setServerCostMs(int serverCostMs) {
    this.serverCostMs = serverCostMs;
  }

  public void setServerTotalTimingMs(int serverTotalTimingMs) {
    this.serverTotalTimingMs = serverTotalTimingMs;
  }

  @Override
  public String toString() {
    // Any result from PatchProxy other than the PatchProxyResult.class marker replaces the built
    // string; only the marker falls through to the default format.
    Object result = PatchProxy.apply(null, this, ServerCostDetail.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // With only S set to 12 this gives ServerCostDetail{serverTotalTimingMs=0, serverCostMs=12,
    // serverApiCostMs=0, serverApiRecommendCostMs=0}.
    StringBuilder builder = new StringBuilder();
    builder.append("ServerCostDetail{serverTotalTimingMs=");
    builder.append(this.serverTotalTimingMs);
    builder.append(", serverCostMs=");
    builder.append(this.serverCostMs);
    builder.append(", serverApiCostMs=");
    builder.append(this.serverApiCostMs);
    builder.append(", serverApiRecommendCostMs=");
    builder.append(this.serverApiRecommendCostMs);
    builder.append("}");
    return builder.toString();
  }
}
