// Stand-in for the long-connection SDK's status listener: told when the connection to the push
// server changes state. No connection is made here, so no state change is ever told.
package com.kuaishou.live.longconnection.listener;

public interface LongConnectStatusListener {
}
