package com.kwai.imsdk.msg;

import com.kwai.imsdk.internal.dataobj.IMessageData;

/** What is left of a message its sender recalled (msgType {@link KwaiMsg#MSG_TYPE_RECALLED}). */
public class RecalledMsg extends KwaiMsg {
    public RecalledMsg(IMessageData data) {
        super(data);
    }

    @Override
    public String getName() {
        return "imsdk_recalled_msg";
    }
}
