// Stand-in for the IM SDK's message sending states: the server took the message.
package com.kwai.imsdk.msg.state;

public class SentEvent implements StatusEvent {
    @Override
    public String toString() {
        return "SentEvent";
    }
}
