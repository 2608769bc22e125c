// Azeroth middleware (outside code): one running download, as the engine reports it (short accessor names as compiled).
package com.kwai.middleware.azeroth.download;

import java.io.File;

public abstract class KwaiDownloadTask {

    private final KwaiDownloadRequest mRequest;

    protected KwaiDownloadTask(KwaiDownloadRequest request) {
        mRequest = request;
    }

    public KwaiDownloadRequest getRequest() {
        return mRequest;
    }

    /** The downloaded file: the request's destination directory and file name. */
    public File getResult() {
        return new File(mRequest.getDestinationDir(), mRequest.getDestinationFileName());
    }

    /** Error text of the task, "" when there is none. */
    public abstract String a();

    /** Time spent so far, in milliseconds. */
    public abstract long b();

    /** Bytes downloaded so far. */
    public abstract long c();

    /** Current speed. */
    public abstract int d();

    /** Status code of the task. */
    public abstract int e();

    /** Id of the task. */
    public abstract int f();

    /** Total bytes of the file. */
    public abstract long g();

    /** Caps the download speed, in KB/s; a task that can't be throttled ignores it. */
    public void h(int maxSpeedKbps) {
    }
}
