package com.kwai.imsdk;

import androidx.annotation.NonNull;

/** A peer started or stopped typing. */
public interface OnKwaiTypingStateListener {
    void onReceiveTypingSignal(@NonNull String userId, int type, int state);
}
