// Stand-in for the IM SDK's message sending states: the message is being sent to the server.
package com.kwai.imsdk.msg.state;

public class SendEvent implements StatusEvent {
    @Override
    public String toString() {
        return "SendEvent";
    }

    /** 1 = checks passed and the request goes out, 2 = the server accepted it; 0 = not given. */
    public int step;

    public SendEvent() {
    }

    public SendEvent(int step) {
        this.step = step;
    }
}
