// Stand-in for the IM SDK's message sending states: preparing the message has finished.
package com.kwai.imsdk.msg.state;

import messagestate.MessageStateEvent;

public class PreprocessedEvent implements MessageStateEvent {
    @Override
    public String toString() {
        return "PreprocessedEvent";
    }
}
