// Stand-in for the Cronet network stack's report of a finished request (the stack is not present here). Metrics gives the request's timings; a time that did not happen is null.
package aegon.chrome.net;

import java.util.Date;

public abstract class RequestFinishedInfo {

    public abstract static class Metrics {
        public abstract Date getRequestStart();

        public abstract Date getDnsStart();

        public abstract Date getDnsEnd();

        public abstract Date getConnectStart();

        public abstract Date getConnectEnd();

        public abstract Date getSslStart();

        public abstract Date getSslEnd();

        public abstract Date getSendingStart();

        public abstract Date getSendingEnd();

        public abstract Date getPushStart();

        public abstract Date getPushEnd();

        public abstract Date getResponseStart();

        public abstract Date getRequestEnd();

        public abstract boolean getSocketReused();

        public abstract Long getTtfbMs();

        public abstract Long getTotalTimeMs();

        public abstract Long getSentByteCount();

        public abstract Long getReceivedByteCount();
    }
}
