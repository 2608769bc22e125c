// Stand-in for the IM SDK's message sending states: one step (extra) of one message on its way out.
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.msg.KwaiMsg;

import messagestate.MessageStateEvent;

/** Two events are equal when they are about the same message object and carry equal steps. */
public class MsgSendEvent {
    @NonNull
    public final KwaiMsg msg;
    @NonNull
    public final MessageStateEvent extra;

    public MsgSendEvent(@NonNull KwaiMsg msg, @NonNull MessageStateEvent extra) {
        this.msg = msg;
        this.extra = extra;
    }

    @NonNull
    public KwaiMsg getMsg() {
        return msg;
    }

    @NonNull
    public MessageStateEvent getExtra() {
        return extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MsgSendEvent)) {
            return false;
        }
        MsgSendEvent other = (MsgSendEvent) o;
        return msg == other.msg && extra.equals(other.extra);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(msg) + extra.hashCode();
    }

    @Override
    public String toString() {
        return "MsgSendEvent{" + extra + "}";
    }
}
