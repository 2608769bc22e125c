// Stand-in for the IM SDK's message sending states: sending the message failed.
package com.kwai.imsdk.msg.state;

import messagestate.MessageStateEvent;

public class FailedEvent implements MessageStateEvent {
    @Override
    public String toString() {
        return "FailedEvent";
    }
}
