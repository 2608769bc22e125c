// Stream engine SDK (outside code): the settings of a stream connection, as configure takes them.
package streamconfig;

public final class StreamConfig {

    private StreamConfig() {
    }

    /** Where to connect and the ids of the session, its audio, video and control channels, and the user. */
    public static class ConnectionConfig {
        public String ip;
        public int port;
        public int sessionId;
        public int audioId;
        public int videoId;
        public int ctrlId;
        public String userId;

        public ConnectionConfig(String ip, int port, int sessionId, int audioId, int videoId, int ctrlId, String userId) {
            this.ip = ip;
            this.port = port;
            this.sessionId = sessionId;
            this.audioId = audioId;
            this.videoId = videoId;
            this.ctrlId = ctrlId;
            this.userId = userId;
        }
    }
}
