package com.kwai.imsdk.internal.event;

import com.kwai.imsdk.internal.entity.KwaiReceipt;

import java.util.Collections;
import java.util.List;

/** Posted when read receipts of sent messages were stored. */
public class MessageReceiptEvent extends BizEvent {
    private final List<KwaiReceipt> mReceipts;

    public MessageReceiptEvent(List<KwaiReceipt> receipts) {
        mReceipts = receipts == null ? Collections.<KwaiReceipt>emptyList() : receipts;
    }
}
