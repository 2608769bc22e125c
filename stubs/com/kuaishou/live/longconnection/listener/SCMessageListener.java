// Stand-in for the long-connection SDK's message listener: gets server messages of one type, parsed.
package com.kuaishou.live.longconnection.listener;

public interface SCMessageListener<T> {
    void onMessageReceived(T message);
}
