// Stand-in for the IM SDK's message sending states: the message is being written to the local store.
package com.kwai.imsdk.msg.state;

public class InsertEvent implements StatusEvent {
    @Override
    public String toString() {
        return "InsertEvent";
    }
}
