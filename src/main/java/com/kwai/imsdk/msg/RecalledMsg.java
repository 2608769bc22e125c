package com.kwai.imsdk.msg;

import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.data.MultiformatNotice;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.nio.charset.StandardCharsets;

/** The notice left in place of a recalled message (msgType 11); its content is the notice text. */
public class RecalledMsg extends KwaiMsg {

    public static final int MSG_TYPE = 11;

    @Nullable
    private MultiformatNotice notice;

    public RecalledMsg(IMessageData data) {
        super(data);
    }

    @Override
    public void handleContent(byte[] content) {
        if (content != null && content.length > 0) {
            String text = new String(content, StandardCharsets.UTF_8);
            setText(text);
            notice = new MultiformatNotice(text, null);
        }
    }

    /** The notice shown instead of the message; null when it has no text. */
    @Nullable
    public MultiformatNotice getNotice() {
        return notice;
    }

    @Override
    public String getName() {
        return "recalled_msg";
    }
}
