/*
 * Describes a send request: an operation code, an optional KwaiMsg and an optional list of QMedia.
 * The message-only constructor keeps the default OPT_SEND, and the code-only constructor leaves
 * mMsg null.
 */
package com.kuaishou.merchant.message.chat.base.data;

import androidx.annotation.IntDef;

import com.kwai.imsdk.msg.KwaiMsg;
import com.velbeno.gifshow.models.QMedia;

import java.util.List;

public class MsgSendData {
    public static final int OPT_SEND = 1;
    public static final int OPT_RESEND = 2;
    public static final int OPT_SEND_ALBUM = 3;
    public static final int OPT_SEND_CAMERA = 4;

    @SendOpt
    public int mSendOpt = OPT_SEND;

    public MsgSendData(KwaiMsg msg) {
        mMsg = msg;
    }

    public MsgSendData(@SendOpt int opt) {
        mSendOpt = opt;
    }

    public MsgSendData(@SendOpt int opt, KwaiMsg msg) {
        mSendOpt = opt;
        mMsg = msg;
    }

    public KwaiMsg mMsg;

    /**
     * Null until assigned; no constructor sets it.
     */
    public List<QMedia> mMedias;

    @IntDef({
            OPT_SEND, OPT_RESEND, OPT_SEND_ALBUM
    })
    public @interface SendOpt {

    }
}
