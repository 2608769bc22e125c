/*
 * Static, mutable switches for priority network fetching, with getters and a one-line summary. The
 * defaults are: disabled, 64 concurrent requests in total, 48 of them low priority, and no move to
 * medium priority. The fields are public, so they can be set directly as well as read through the
 * getters.
 */
package app.image.fetch;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/** Holds the priority fetch configs for network image requests. */
public class NetworkOptimizationConfigs {
  public static final String TAG = "NetworkOptimizationConfigs";

  public static boolean priorityFetcherEnabled = false;

  public static int maxConcurrentRequests = 64;

  public static int maxConcurrentLowPriRequests = 48;

  public static boolean fetchToMediumPriority = false;

  public static boolean isPriorityFetcherEnabled() {
    return priorityFetcherEnabled;
  }

  public static int getMaxConcurrentRequests() {
    return maxConcurrentRequests;
  }

  public static int getMaxConcurrentLowPriRequests() {
    return maxConcurrentLowPriRequests;
  }

  public static boolean isFetchToMediumPriority() {
    return fetchToMediumPriority;
  }

  @NonNull
  public static String describe() {
    // When the patch hook returns anything other than the PatchProxyResult.class marker, that
    // value is returned instead of the built string.
    Object result = PatchProxy.apply(null, null, NetworkOptimizationConfigs.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // The summary uses s-prefixed key names; the defaults give
    // "sEnablePriorityNetworkFetcher:false, sMaxConcurrentNetworkRequestsCount:64,
    // sMaxConcurrentLowPriNetworkRequestsCount:48, sEnableFetchToMediumPriority:false".
    return "sEnablePriorityNetworkFetcher:"
        + priorityFetcherEnabled
        + ", sMaxConcurrentNetworkRequestsCount:"
        + maxConcurrentRequests
        + ", sMaxConcurrentLowPriNetworkRequestsCount:"
        + maxConcurrentLowPriRequests
        + ", sEnableFetchToMediumPriority:"
        + fetchToMediumPriority;
  }
}
