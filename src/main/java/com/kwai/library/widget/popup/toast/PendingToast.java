package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

/**
 * A step that sees every toast before it is built: it may change the builder and hands it on with
 * {@link ToastCreator#proceed}, or returns another builder instead.
 */
public interface PendingToast {

    @NonNull
    KSToast.ToastBuilder intercept(@NonNull ToastCreator chain);
}
