package com.kwai.imsdk;

import androidx.annotation.NonNull;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

/**
 * Told when stored messages change (type: added, updated or deleted) and when messages arrive by
 * push.
 */
public interface OnKwaiMessageChangeListener {
    void onKwaiMessageChanged(int type, @NonNull List<KwaiMsg> msgList);

    /** Messages that arrived by push; ignored unless overridden. */
    default void onKwaiMessagePush(int type, @NonNull List<KwaiMsg> msgList) {
    }
}
