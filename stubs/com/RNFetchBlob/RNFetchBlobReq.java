// Stand-in for react-native-fetch-blob's request registry: the download progress settings per task id.
package com.RNFetchBlob;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RNFetchBlobReq {

    private static final Map<String, RNFetchBlobProgressConfig> progressReport = new ConcurrentHashMap<>();
    private static final Map<String, RNFetchBlobProgressConfig> uploadProgressReport = new ConcurrentHashMap<>();

    public static RNFetchBlobProgressConfig getReportProgress(String taskId) {
        return taskId == null ? null : progressReport.get(taskId);
    }
}
