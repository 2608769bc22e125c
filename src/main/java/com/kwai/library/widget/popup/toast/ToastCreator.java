package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Runs a new toast's builder through the registered steps (see {@link PendingToast}) and gives
 * back the builder the toast is made from.
 */
public class ToastCreator {
    private final List<PendingToast> steps;
    private final int index;
    private final KSToast.ToastBuilder builder;

    public ToastCreator(@NonNull List<PendingToast> steps, @NonNull KSToast.ToastBuilder builder) {
        this(steps, 0, builder);
    }

    private ToastCreator(List<PendingToast> steps, int index, KSToast.ToastBuilder builder) {
        this.steps = steps;
        this.index = index;
        this.builder = builder;
    }

    /** The builder as the current step received it. */
    @NonNull
    public KSToast.ToastBuilder getBuilder() {
        return builder;
    }

    /** Passes the builder to the next step; after the last step it is returned as it is. */
    @NonNull
    public KSToast.ToastBuilder proceed(@NonNull KSToast.ToastBuilder builder) {
        if (index >= steps.size()) {
            return builder;
        }
        return steps.get(index).intercept(new ToastCreator(steps, index + 1, builder));
    }
}
