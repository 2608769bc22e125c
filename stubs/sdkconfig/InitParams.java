// Azeroth middleware SDK contract (outside code): what the app hands the hub at start-up (network config, config refresh interval, common parameters).
package sdkconfig;

import network.ApiRequesterParams;

public interface InitParams {
    /** Network settings the hub's requester uses. */
    ApiRequesterParams getNetworkConfig();

    /** How often SDK configs are refreshed, in milliseconds; 0 means on every start. */
    long getRefreshIntervalMillis();

    /** Device, app and account values sent with every SDK request. */
    CommonParams getCommonParams();
}
