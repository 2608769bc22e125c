package listener;

/** A page told when the user sent a message from it, so it can report that back to its caller. */
public interface MsgSendListener {

    void setSendMsg(boolean isSendMsg);
}
