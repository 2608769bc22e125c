// Stand-in for Google Play services: progress of a module install session.
package com.google.android.gms.common.moduleinstall;

/**
 * Only the session id is readable, unlike Play services, which also exposes install state and
 * progress.
 */
public class ModuleInstallStatusUpdate {
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_CANCELED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_FAILED = 5;

    private final int sessionId;
    private final int installState;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    public ModuleInstallStatusUpdate(int sessionId, int installState, long bytesDownloaded, long totalBytesToDownload) {
        this.sessionId = sessionId;
        this.installState = installState;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public int getSessionId() {
        return sessionId;
    }
}
