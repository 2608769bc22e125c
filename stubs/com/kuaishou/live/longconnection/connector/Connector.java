// Stand-in for the long-connection SDK's connector: the connection to the push server (no connection is made here).
package com.kuaishou.live.longconnection.connector;

public interface Connector {
    ConnectionInfo getConnectionInfo();

    /** Where the connection goes and how long it has been up. */
    class ConnectionInfo {
        public String host;
        public int port;
        public long connectedAt;
        public int retryCount;
    }
}
