// Stand-in for the IM SDK's message sending states: the status events a message goes through while it is sent.
package com.kwai.imsdk.msg.state;

import messagestate.MessageStateEvent;

/** A step of sending a message that the message's status stream reports. */
public interface StatusEvent extends MessageStateEvent {
}
