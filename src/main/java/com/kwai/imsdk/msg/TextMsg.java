/*
 * Builds and reads a plain text message whose text and UTF-8 content bytes are kept in step: the
 * sending constructor encodes the text, handleContent decodes bytes back into text, and the
 * summary is that text.
 */
package com.kwai.imsdk.msg;

import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.nio.charset.StandardCharsets;

/** A plain text message (msgType 0); the text travels as the UTF-8 content bytes. */
public class TextMsg extends KwaiMsg {
    public static final int MSG_TYPE_TEXT = 0;

    public TextMsg(IMessageData data) {
        super(data);
    }

    public TextMsg(int targetType, String target, String text) {
        this(targetType, target, text, null);
    }

    public TextMsg(int targetType, String target, String text, @Nullable byte[] extra) {
        super(targetType, target);
        setMsgType(MSG_TYPE_TEXT);
        setText(text);
        // A null text still gets content, as zero bytes, so a message built here always has a
        // body.
        setContentBytes(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
        if (extra != null) {
            setExtra(extra);
        }
    }

    @Override
    public void handleContent(byte[] content) {
        if (content != null) {
            // Null content leaves the current text as it was.
            setText(new String(content, StandardCharsets.UTF_8));
        }
    }

    @Override
    public String getName() {
        return "imsdk_text_msg";
    }

    @Override
    public String getSummary() {
        String text = getText();
        // A null text gives an empty summary rather than null.
        return text == null ? "" : text;
    }
}
