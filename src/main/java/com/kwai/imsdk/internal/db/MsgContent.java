package com.kwai.imsdk.internal.db;

/** What a conversation shows of its last message: the summary text, its type, and its time. */
public class MsgContent {
    private String mContent;
    private int mMsgType;
    private long mSentTime;

    public MsgContent() {
    }

    public MsgContent(String content, int msgType, long sentTime) {
        mContent = content;
        mMsgType = msgType;
        mSentTime = sentTime;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgType(int msgType) {
        mMsgType = msgType;
    }

    public long getSentTime() {
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        mSentTime = sentTime;
    }

    /** Whether the message this content comes from is hidden in the conversation list. */
    public boolean invisibleInConversationList;
}
