// Network degrade SDK (outside code): when a request is made, so the degrade policy can defer cold-start requests.
package com.kuaishou.gifshow.network.degrade;

public enum RequestTiming {
    DEFAULT,
    COLD_START
}
