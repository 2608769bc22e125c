// Network optimizer SDK (outside code): the timings of one HTTP request as the optimizer reports them with a response. The app's code only carries it.
package com.kwai.kds.networkoptimize;

public class KdsHttpStatistics {
}
