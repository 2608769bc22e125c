package com.pingan.pabrlib.binder;

/**
 * The step of the review flow that asks for the permissions; its permission listener reaches the
 * binder through this$0.
 */
public class ManualReviewPrepareBinder$2 {
    public ManualReviewPrepareBinder$2(ManualReviewPrepareBinder binder) {
        this.this$0 = binder;
    }
    public final ManualReviewPrepareBinder this$0;
}
