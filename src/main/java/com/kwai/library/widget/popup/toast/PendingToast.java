package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

/**
 * One step that a toast's builder passes through before the toast is built (see
 * {@link ToastCreator}): it may change the builder, or replace it, and hands it on with
 * {@code chain.proceed(builder)}.
 */
public interface PendingToast {

    @NonNull
    KSToast.ToastBuilder intercept(@NonNull ToastCreator chain);
}
