package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

/**
 * A step every toast passes before it is built: it may change the builder, then hands it on with
 * {@link ToastCreator#proceed}.
 */
public interface PendingToast {
    @NonNull
    KSToast.ToastBuilder intercept(@NonNull ToastCreator chain);
}
