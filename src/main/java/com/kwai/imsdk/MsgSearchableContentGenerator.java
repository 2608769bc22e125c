package com.kwai.imsdk;

import androidx.annotation.Nullable;

import com.kwai.imsdk.msg.KwaiMsg;

/** Gives the text a message is found by in full-text search, or null when it has none. */
public interface MsgSearchableContentGenerator {
    @Nullable
    String generateSearchableContent(KwaiMsg msg);
}
