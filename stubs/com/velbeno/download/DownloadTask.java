// Stand-in for the download SDK's task: one download's request, progress and state (the download manager runs it).
package com.velbeno.download;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_PROGRESS = 3;
    public static final int STATUS_BLOCK_COMPLETE = 4;
    public static final int STATUS_RETRY = 5;
    public static final int STATUS_STARTED = 6;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_COMPLETED = -3;
    public static final int STATUS_WARN = -4;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final DownloadRequest request;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private volatile int status = STATUS_INVALID;
    private volatile long soFarBytes;
    private volatile long totalBytes;
    private volatile long speed;
    private volatile long startTime;
    private volatile long costTime;
    private volatile int maxSpeedKbps;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return request.getDownloadUrl();
    }

    public String getFilename() {
        return request.getDestinationFileName();
    }

    public String getTargetFilePath() {
        return new File(request.getDestinationDir(), request.getDestinationFileName()).getAbsolutePath();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        if (status == STATUS_STARTED && startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        if ((status == STATUS_COMPLETED || status == STATUS_ERROR) && startTime != 0) {
            costTime = System.currentTimeMillis() - startTime;
        }
        this.status = status;
    }

    public boolean isPaused() {
        return status == STATUS_PAUSED;
    }

    public boolean isError() {
        return status == STATUS_ERROR;
    }

    public boolean isCompleted() {
        return status == STATUS_COMPLETED;
    }

    public long getSoFarBytes() {
        return soFarBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /** Updates the progress; speed is in bytes per second. */
    public void setProgress(long soFarBytes, long totalBytes, long speed) {
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
        this.speed = speed;
    }

    public long getSpeed() {
        return speed;
    }

    /** Milliseconds from start to completion or error; 0 before that. */
    public long getCostTime() {
        return costTime;
    }

    /** Caps the download speed; 0 or less means no cap. */
    public void setMaxSpeedKbps(int maxSpeedKbps) {
        this.maxSpeedKbps = maxSpeedKbps;
    }

    public void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public List<Object> getListeners() {
        return Collections.unmodifiableList(new ArrayList<>(listeners));
    }

    /** When the task runs. */
    public enum DownloadTaskType {
        /** Right away, ahead of queued tasks. */
        IMMEDIATE,
        /** In turn with the other queued tasks. */
        PRE_DOWNLOAD
    }

    /** What to download, where to, and how. Setters return the request for chaining. */
    public static class DownloadRequest {
        private final String downloadUrl;
        private final Map<String, String> requestHeaders = new HashMap<>();
        private String destinationDir;
        private String destinationFileName;
        private String bizType;
        private String bizFt;
        private String bizExtra;
        private int allowedNetworkTypes = 3;
        private int notificationVisibility;
        private int priority;
        private int retryTimes;
        private boolean needCDNReport;
        private boolean syncCallback;
        private boolean installAfterDownload;
        private boolean notForceReDownload;
        private DownloadTaskType downloadTaskType = DownloadTaskType.PRE_DOWNLOAD;

        public DownloadRequest(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public DownloadRequest addRequestHeader(String name, String value) {
            requestHeaders.put(name, value);
            return this;
        }

        public Map<String, String> getRequestHeaders() {
            return Collections.unmodifiableMap(requestHeaders);
        }

        public DownloadRequest setDestinationDir(String destinationDir) {
            this.destinationDir = destinationDir;
            return this;
        }

        public String getDestinationDir() {
            return destinationDir;
        }

        public DownloadRequest setDestinationFileName(String destinationFileName) {
            this.destinationFileName = destinationFileName;
            return this;
        }

        public String getDestinationFileName() {
            return destinationFileName;
        }

        public DownloadRequest setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public String getBizType() {
            return bizType;
        }

        public DownloadRequest setBizInfo(String bizFt, String bizType, String bizExtra) {
            this.bizFt = bizFt;
            this.bizType = bizType;
            this.bizExtra = bizExtra;
            return this;
        }

        public String getBizFt() {
            return bizFt;
        }

        public String getBizExtra() {
            return bizExtra;
        }

        /** Network types the download may use, as bit flags: 1 mobile, 2 Wi-Fi. */
        public DownloadRequest setAllowedNetworkTypes(int allowedNetworkTypes) {
            this.allowedNetworkTypes = allowedNetworkTypes;
            return this;
        }

        public DownloadRequest setNotificationVisibility(int notificationVisibility) {
            this.notificationVisibility = notificationVisibility;
            return this;
        }

        public DownloadRequest setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public int getPriority() {
            return priority;
        }

        public DownloadRequest setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        public int getRetryTimes() {
            return retryTimes;
        }

        public DownloadRequest setNeedCDNReport(boolean needCDNReport) {
            this.needCDNReport = needCDNReport;
            return this;
        }

        /** Calls the listeners on the download thread instead of the main thread. */
        public DownloadRequest setSyncCallback(boolean syncCallback) {
            this.syncCallback = syncCallback;
            return this;
        }

        public boolean isSyncCallback() {
            return syncCallback;
        }

        public DownloadRequest setInstallAfterDownload(boolean installAfterDownload) {
            this.installAfterDownload = installAfterDownload;
            return this;
        }

        /** Keeps an already downloaded file instead of downloading it again. */
        public DownloadRequest setIsNotForceReDownload(boolean notForceReDownload) {
            this.notForceReDownload = notForceReDownload;
            return this;
        }

        public DownloadRequest setDownloadTaskType(DownloadTaskType downloadTaskType) {
            this.downloadTaskType = downloadTaskType;
            return this;
        }
    }
}
