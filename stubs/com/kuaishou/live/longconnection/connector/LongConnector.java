// Stand-in for the long-connection SDK's long connector: the kept-open connection to the push
// server, with the connection info of every connector (no connection is made here).
package com.kuaishou.live.longconnection.connector;

public interface LongConnector extends Connector {
}
