// Stand-in for the IM SDK's message sending states: preparing the message (compressing media) has started.
package com.kwai.imsdk.msg.state;

import messagestate.MessageStateEvent;

public class PreprocessEvent implements MessageStateEvent {
    @Override
    public String toString() {
        return "PreprocessEvent";
    }
}
