package com.kwai.imsdk.listener;

import java.util.List;

import attachment.MessageAttachment;

/** Told when attachments of messages are added, changed or removed (changeType says which). */
public interface OnKwaiMessageAttachmentListener {
    void onMessageAttachmentChanged(int changeType, List<MessageAttachment> attachments);
}
