// Stand-in for the web container's app-config handler: holds the business entries the container
// was configured with (none until set); no config is fetched from a server here.
package com.kwai.yoda.hybrid;

import java.util.ArrayList;
import java.util.List;

import telbelor.YodaBizInfo;

public class AppConfigHandler {
    private final List<YodaBizInfo> bizInfoList = new ArrayList<>();

    /** A copy of the entries, in the order they were set. */
    public synchronized List<YodaBizInfo> getBizInfoList() {
        return new ArrayList<>(bizInfoList);
    }

    /** Drops the cached entries. */
    public synchronized void clearConfigCache() {
        bizInfoList.clear();
    }
}
