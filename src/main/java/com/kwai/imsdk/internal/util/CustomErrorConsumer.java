package com.kwai.imsdk.internal.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Logs a stream's failure; subclasses call super.accept and then report it their way. */
public class CustomErrorConsumer implements Consumer<Throwable> {
    private static final String TAG = "KwaiIM";

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.e(TAG, "stream failed: " + (throwable == null ? "null" : throwable.getMessage()), throwable);
    }
}
