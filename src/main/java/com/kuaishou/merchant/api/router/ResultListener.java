package com.kuaishou.merchant.api.router;

import androidx.annotation.Nullable;

/** How a route ended: whether it succeeded, and the message and error of a failure. */
public interface ResultListener {
    void onResult(boolean success, @Nullable String errorMessage, @Nullable Throwable throwable);
}
