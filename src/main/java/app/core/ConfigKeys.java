/*
 * Shared string keys for configuration and statistics data, plus an integer sort mode.
 */
package app.core;

public interface ConfigKeys {
    String IS_MCS_KEY = "isMcs";

    String CLIENT_STATISTIC_DATA_KEY = "clientStatisticData";
    String SORT_ARRAY_KEY = "SORT_ARRAY";
    int SORT_MODE = 3;
}
