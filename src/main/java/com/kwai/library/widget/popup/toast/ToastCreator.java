package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Runs a toast's builder through the steps in order and gives back the builder that the last one
 * handed on; with no steps, the builder itself.
 */
public class ToastCreator {

    private final List<PendingToast> steps;
    private final KSToast.ToastBuilder request;
    private final int index;

    public ToastCreator(@NonNull List<PendingToast> steps, @NonNull KSToast.ToastBuilder request) {
        this(steps, request, 0);
    }

    private ToastCreator(List<PendingToast> steps, KSToast.ToastBuilder request, int index) {
        this.steps = steps;
        this.request = request;
        this.index = index;
    }

    /** The builder as this step received it. */
    @NonNull
    public KSToast.ToastBuilder request() {
        return request;
    }

    @NonNull
    public KSToast.ToastBuilder proceed(@NonNull KSToast.ToastBuilder builder) {
        if (index >= steps.size()) {
            return builder;
        }
        return steps.get(index).intercept(new ToastCreator(steps, builder, index + 1));
    }
}
