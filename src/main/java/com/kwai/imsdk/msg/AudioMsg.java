/*
 * Builds and reads voice messages of msgType 3, whose payload is a MessageProto.Audio holding the
 * uri, the duration and, after upload, the content length. A new outgoing message serializes that
 * payload into the content bytes at construction. setUploadUri later rewrites the payload with the
 * uploaded uri and length. The local path and play seconds are kept alongside it for playback and
 * as a fallback duration.
 */
package com.kwai.imsdk.msg;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import logging.Logger2;

/** Voice message (msgType 3): the MessageProto.Audio payload; the local file path is kept for playback. */
public class AudioMsg extends UploadFileMsg {

    public String mLocalPath;
    public int mPlaySecond;
    public MessageProto.Audio mAudio;

    public AudioMsg(int targetType, String target, String filePath, String localPath, int playSecond, byte[] content) {
        super(targetType, target, filePath, content);
        setMsgType(3);
        mLocalPath = localPath;
        mPlaySecond = playSecond;
        // Non-null content means the caller already has a serialized payload, so no new Audio is
        // built here.
        if (content == null) {
            MessageProto.Audio audio = new MessageProto.Audio();
            audio.uri = TextUtils.isEmpty(filePath) ? "" : filePath;
            audio.duration = playSecond;
            mAudio = audio;
            // Serializing right away makes the stored content match mAudio before any upload
            // happens.
            setContentBytes(MessageNano.toByteArray(audio));
        }
    }

    public AudioMsg(IMessageData data) {
        super(data);
    }

    @Override
    public String getName() {
        return "imsdk_audio_msg";
    }

    @Override
    public String getSummary() {
        return KwaiIMManagerInternal.getInstance(getSubBiz()).getSummary(this);
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            // If parsing fails, the error is logged and mAudio keeps its earlier value.
            mAudio = MessageProto.Audio.parseFrom(content);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /** Length of the clip in seconds. */
    public int getDuration() {
        // Without a parsed payload, the duration given at construction is returned instead.
        return mAudio != null ? mAudio.duration : mPlaySecond;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    @Nullable
    @Override
    public String getUploadUri() {
        return mAudio != null ? mAudio.uri : super.getUploadUri();
    }

    @Override
    public void setUploadUri(String uploadUri, long contentLength) {
        super.setUploadUri(uploadUri, contentLength);
        // The payload is re-serialized so that the content bytes carry the uploaded uri and
        // length. Without a payload, only the base class records them.
        if (mAudio != null) {
            mAudio.uri = uploadUri;
            mAudio.contentLength = contentLength;
            setContentBytes(MessageNano.toByteArray(mAudio));
        }
    }
}
