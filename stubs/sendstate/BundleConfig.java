// Stand-in for the IM SDK's sending-state result: one step (a state event) that a message reached
// while it was sent. The IM connection is not rebuilt here, so no stream emits these yet.
package sendstate;

import com.kwai.imsdk.msg.KwaiMsg;

import messagestate.MessageStateEvent;

public class BundleConfig {
    /** The message in the state that {@link #event} names. */
    public final KwaiMsg msg;
    /** The sending step reached, such as a preprocess or upload event. */
    public final MessageStateEvent event;

    public BundleConfig(KwaiMsg msg, MessageStateEvent event) {
        this.msg = msg;
        this.event = event;
    }
}
