// Outside code (the IM SDK's Rx glue): reports a stream's failure to a value callback.
package com.kwai.imsdk.internal.rx;

import com.kwai.imsdk.KwaiErrorCallback;

import io.reactivex.functions.Consumer;

public class ErrorValueCallbackConsumer<T> implements Consumer<Throwable> {
    private final KwaiErrorCallback callback;

    public ErrorValueCallbackConsumer(KwaiErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onError(ErrorCodes.code(throwable), ErrorCodes.message(throwable));
        }
    }
}
