// Stand-in for the IM SDK's message sending states: sending the message was canceled.
package com.kwai.imsdk.msg.state;

import messagestate.MessageStateEvent;

public class CanceledEvent implements MessageStateEvent {
    @Override
    public String toString() {
        return "CanceledEvent";
    }
}
