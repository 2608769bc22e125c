// Outside code (the IM SDK's Rx glue): reports a stream's failure to a plain callback.
package com.kwai.imsdk.internal.rx;

import com.kwai.imsdk.KwaiCallback;

import io.reactivex.functions.Consumer;

public class ErrorCallbackConsumer implements Consumer<Throwable> {
    private final KwaiCallback callback;

    public ErrorCallbackConsumer(KwaiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onError(ErrorCodes.code(throwable), ErrorCodes.message(throwable));
        }
    }
}
