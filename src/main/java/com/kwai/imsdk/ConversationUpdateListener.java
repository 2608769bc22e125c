package com.kwai.imsdk;

/** Registered with the conversation manager to follow updates of the conversation list. */
public interface ConversationUpdateListener {
}
