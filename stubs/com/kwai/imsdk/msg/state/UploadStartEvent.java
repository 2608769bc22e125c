// Stand-in for the IM SDK's message sending states: uploading the message's files has started.
package com.kwai.imsdk.msg.state;

import messagestate.MessageStateEvent;

public class UploadStartEvent implements MessageStateEvent {
    @Override
    public String toString() {
        return "UploadStartEvent";
    }
}
