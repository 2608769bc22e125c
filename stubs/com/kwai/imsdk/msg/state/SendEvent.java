// Stand-in for the IM SDK's message sending states: the message is being sent to the server.
package com.kwai.imsdk.msg.state;

public class SendEvent implements StatusEvent {
    @Override
    public String toString() {
        return "SendEvent";
    }
}
