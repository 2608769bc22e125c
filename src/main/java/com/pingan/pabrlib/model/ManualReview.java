package com.pingan.pabrlib.model;

import android.app.Dialog;

/**
 * The server asked for a manual review instead of automatic detection. {@link #start} takes the
 * loading dialog the review shows; the review itself runs outside the SDK, so starting it closes
 * the dialog and reports that the review is not available here.
 */
public class ManualReview {
    public String reviewUrl;
    public String tips;

    public void start(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
