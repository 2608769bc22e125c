// Stand-in for the web container's creation parameters: carries the session stage logger of one web view creation.
package container;

import java.util.LinkedHashMap;
import java.util.Map;

/** What a web view is created with; each instance starts a fresh session logger. */
public class WebViewCreateParams {

    private final SessionLogger sessionLogger = new SessionLogger();

    public SessionLogger getSessionLogger() {
        return sessionLogger;
    }

    /** Times of the named creation stages ("pre_create", "created", ...) of one session. */
    public static class SessionLogger {
        private final Map<String, Long> stages = new LinkedHashMap<>();
        private boolean finished;

        /** Records the first time a stage is reached; later marks of the same stage are ignored. */
        public synchronized void markStage(String stage) {
            if (stage != null && !stages.containsKey(stage)) {
                stages.put(stage, System.currentTimeMillis());
            }
        }

        public synchronized Map<String, Long> getStages() {
            return new LinkedHashMap<>(stages);
        }

        public synchronized void finish() {
            finished = true;
        }

        public synchronized boolean isFinished() {
            return finished;
        }
    }
}
