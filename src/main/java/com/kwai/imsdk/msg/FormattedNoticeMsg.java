/*
 * Builds and reads notice messages of msgType 11, whose payload is an ImcNoticeMessage: a text
 * plus placeholder metas, each marking a range of that text that stands for a target id. The
 * sending constructor serializes the payload into the content bytes, and handleContent parses it
 * back. getNotice converts the payload into a MultiformatNotice for display.
 */
package com.kwai.imsdk.msg;

import androidx.annotation.Nullable;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.nano.ImcMessageNotice;
import com.kwai.imsdk.internal.data.MultiformatNotice;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/** Formatted notice message (msgType 11): a notice text with placeholder ranges standing for targets. */
public class FormattedNoticeMsg extends KwaiMsg {

    public ImcMessageNotice.ImcNoticeMessage mNoticeMessage;

    public FormattedNoticeMsg(int targetType, String target, String formattedText,
                              @Nullable ImcMessageNotice.NoticePlaceholderMeta[] placeholderMetas) {
        super(targetType, target);
        setMsgType(11);
        ImcMessageNotice.ImcNoticeMessage notice = new ImcMessageNotice.ImcNoticeMessage();
        // A null text is stored as an empty string.
        notice.text = formattedText == null ? "" : formattedText;
        if (placeholderMetas != null) {
            // Without metas, the proto's default placeholder field is kept.
            notice.noticePlaceholderMeta = placeholderMetas;
        }
        mNoticeMessage = notice;
        // Serializing here makes the content bytes match mNoticeMessage from the start.
        setContentBytes(MessageNano.toByteArray(notice));
    }

    public FormattedNoticeMsg(IMessageData data) {
        super(data);
    }

    @Override
    public String getName() {
        return "imsdk_formatted_notice_msg";
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            // If parsing fails, the error is logged and the earlier notice stays.
            mNoticeMessage = ImcMessageNotice.ImcNoticeMessage.parseFrom(content);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /** The notice as text plus target ranges; null before content arrives. */
    @Nullable
    public MultiformatNotice getNotice() {
        if (mNoticeMessage == null) {
            return null;
        }
        List<MultiformatNotice.MultiformatMeta> metas = new ArrayList<>();
        if (mNoticeMessage.noticePlaceholderMeta != null) {
            for (ImcMessageNotice.NoticePlaceholderMeta meta : mNoticeMessage.noticePlaceholderMeta) {
                // Each meta keeps its start index, length and target id. For example, startIndex 0
                // with length 4 covers the text's first four characters.
                metas.add(new MultiformatNotice.MultiformatMeta(meta.startIndex, meta.length, meta.targetId));
            }
        }
        return new MultiformatNotice(mNoticeMessage.text, metas);
    }

    @Override
    public String getText() {
        // With no payload, the text is empty instead of null.
        return mNoticeMessage != null ? mNoticeMessage.text : "";
    }

    @Override
    public String getSummary() {
        // The summary is the notice text as stored, with placeholder ranges left unresolved.
        return getText();
    }
}
