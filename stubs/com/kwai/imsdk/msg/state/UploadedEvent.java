// Stand-in for the IM SDK's message sending states: every file of the message is uploaded.
package com.kwai.imsdk.msg.state;

import messagestate.MessageStateEvent;

public class UploadedEvent implements MessageStateEvent {
    @Override
    public String toString() {
        return "UploadedEvent";
    }
}
