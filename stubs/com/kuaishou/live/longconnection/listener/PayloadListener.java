// Stand-in for the long-connection SDK's payload listener: gets raw payloads pushed over the connection.
package com.kuaishou.live.longconnection.listener;

public interface PayloadListener {
    void onPayloadReceived(int payloadType, byte[] payload);
}
