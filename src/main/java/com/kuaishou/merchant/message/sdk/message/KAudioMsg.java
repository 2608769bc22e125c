/*
 * Audio chat message that adds on-device playback state (download status, unplayed flag, content
 * length) and extra-info handling to the SDK's AudioMsg. The parent decodes the content bytes in
 * handleContent, and the shared MsgExtraInfoDelegate then parses the message's extra. getExtraInfo
 * later reads through that same delegate. Each overridden method first asks PatchProxy, and any
 * result other than the PatchProxyResult.class sentinel is returned in place of running the body.
 */
package com.kuaishou.merchant.message.sdk.message;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.AudioMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import extra.ExtraInfoHolder;
import extra.MsgExtraInfoDelegate;

public class KAudioMsg extends AudioMsg implements ExtraInfoHolder {
    // 语音消息资源下载状态
    public int mVoiceDownloadStatus = -1;

    // 是否是收到的未听语音
    public boolean mIsReceivedVoiceUnPlayed = false;

    public long mContentLength;

    /**
     * One delegate per message, filled when handleContent parses the extra and read back by
     * getExtraInfo.
     */
    @NonNull
    public MsgExtraInfoDelegate mMsgExtraInfoDelegate = new MsgExtraInfoDelegate();

    public KAudioMsg(int type, String from,
                     @NonNull Uri filePath,
                     String localPath, int playSecond, byte[] content) {
        // Converts the Uri to its string form and delegates to the String constructor, so both
        // entry points build the same parent state.
        this(type, from, filePath.toString(), localPath, playSecond, content);
    }

    public KAudioMsg(int type, String from,
                     String filePath,
                     String localPath, int playSecond) {
        // Same as the full constructor, but with null content bytes.
        this(type, from, filePath, localPath, playSecond, null);
    }

    public KAudioMsg(int type, String from,
                     String filePath,
                     String localPath, int playSecond, byte[] content) {
        super(type, from, filePath, localPath, playSecond, content);
    }

    public KAudioMsg(IMessageData messageData) {
        super(messageData);
    }

    /** The voice file kept on this device (the recording, or where it was saved); null if none. */
    public String getAttachmentFilePath() {
        return getLocalPath();
    }

    /**
     * 先比较 uploadUri，再交给父类比较
     * @param object 要比较的对象
     * @return boolean
     */
    @Override
    public boolean equals(Object object) {
        Object result = PatchProxy.applyOneRefs(object, this, KAudioMsg.class, "1");
        if (result != PatchProxyResult.class)
            return (Boolean) result;

        // Objects of other classes are never equal. The upload URIs must match before the parent's
        // comparison even runs, so two messages the parent deems equal still differ if their
        // upload URIs differ.
        if (!(object instanceof KAudioMsg))
            return false;
        if (!getUploadUri().equals(((KAudioMsg) object).getUploadUri()))
            return false;
        return super.equals(object);
    }

    public int getVoiceDownloadStatus() {
        return mVoiceDownloadStatus;
    }

    public void setVoiceDownloadStatus(int voiceDownloadStatus) {
        mVoiceDownloadStatus = voiceDownloadStatus;
    }

    public boolean isReceivedVoiceUnPlayed() {
        return mIsReceivedVoiceUnPlayed;
    }

    public void setReceivedVoiceUnPlayed(boolean isReceivedVoiceUnPlayed) {
        mIsReceivedVoiceUnPlayed = isReceivedVoiceUnPlayed;
    }

    /**
     * 转换content
     *
     * @param bytes byte[]
     */
    @Override
    public void handleContent(byte[] bytes) {
        if (PatchProxy.applyVoidOneRefs(bytes, this, KAudioMsg.class, "2")) {
            return;
        }

        // The parent handles the content first, and only then is the extra parsed into the
        // delegate. When a patch takes the call, neither step runs.
        super.handleContent(bytes);

        mMsgExtraInfoDelegate.parse(getExtra());
    }

    @NonNull
    @Override
    public KwaiMessageProto.ExtraInfo getExtraInfo() {
        Object result = PatchProxy.apply(null, this, KAudioMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (KwaiMessageProto.ExtraInfo) result;
        }

        return mMsgExtraInfoDelegate.getExtraInfo(getExtra());
    }

    public long getContentLength() {
        return mContentLength;
    }

    public void setContentLength(long contentLength) {
        mContentLength = contentLength;
    }
}
