/*
 * Callback for a failed load; the throwable may be null.
 */
package com.kuaishou.base_rn.init.page;

import org.jetbrains.annotations.Nullable;

public interface KrnLoadErrorListener {
    void onLoadError(@Nullable Throwable th);
}
