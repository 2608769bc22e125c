package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

/**
 * A step every new toast passes before it is built (KSToast.pendingToasts, in order). It may
 * change the builder; it hands on with creator.proceed, or returns a builder of its own.
 */
public interface PendingToast {
    @NonNull
    KSToast.ToastBuilder intercept(@NonNull ToastCreator creator);
}
