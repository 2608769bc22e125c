package com.kwai.imsdk.msg;

import android.text.TextUtils;

import com.kwai.imsdk.internal.dataobj.IMessageData;

/**
 * A message of a type this app version does not know. It shows the message's own tip, else the
 * app-wide {@link #sGlobalUnsupportTip}.
 */
public class UnsupportedMsg extends KwaiMsg {

    /** Tip shown for unknown messages that carry none of their own. */
    public static String sGlobalUnsupportTip = "";

    public UnsupportedMsg(IMessageData data) {
        super(data);
    }

    @Override
    public String getName() {
        return "unsupported_msg";
    }

    @Override
    public String getUnknownTips() {
        String own = super.getUnknownTips();
        return TextUtils.isEmpty(own) ? sGlobalUnsupportTip : own;
    }

    @Override
    public String getSummary() {
        return getUnknownTips();
    }
}
