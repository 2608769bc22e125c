// Stand-in for the message database's voice-message entity (table VOICE_MSG_FLAG): whether a voice message was listened to, and its text.
package com.velbeno.gifshow.message.db.entity;

public class VoiceMsgFlag {

    private Long mId;
    private String mUrl;
    private boolean mIsListened;
    private String mText;

    public VoiceMsgFlag() {}

    public VoiceMsgFlag(Long mId, String mUrl, boolean mIsListened, String mText) {
        this.mId = mId;
        this.mUrl = mUrl;
        this.mIsListened = mIsListened;
        this.mText = mText;
    }

    public Long getMId() {
        return mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }

    public String getMUrl() {
        return mUrl;
    }

    public void setMUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public boolean getMIsListened() {
        return mIsListened;
    }

    public void setMIsListened(boolean mIsListened) {
        this.mIsListened = mIsListened;
    }

    public String getMText() {
        return mText;
    }

    public void setMText(String mText) {
        this.mText = mText;
    }
}
