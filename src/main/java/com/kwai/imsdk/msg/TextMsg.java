package com.kwai.imsdk.msg;

import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.nio.charset.StandardCharsets;

/** A plain text message (msgType 0); its content bytes are the UTF-8 text. */
public class TextMsg extends KwaiMsg {

    public static final int MSG_TYPE = 0;

    public TextMsg(int targetType, String target, String content) {
        this(targetType, target, content, null);
    }

    /** A new text message carrying extra bytes for the business. */
    public TextMsg(int targetType, String target, String content, @Nullable byte[] extra) {
        super(targetType, target);
        setMsgType(MSG_TYPE);
        setText(content);
        setContentBytes(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
        if (extra != null) {
            setExtra(extra);
        }
    }

    public TextMsg(IMessageData data) {
        super(data);
    }

    @Override
    public void handleContent(byte[] content) {
        if (content != null && content.length > 0) {
            setText(new String(content, StandardCharsets.UTF_8));
        }
    }

    @Override
    public String getName() {
        return "text_msg";
    }
}
