// Outside code (the IM SDK's Rx glue): hands a stream's value to a value callback.
package com.kwai.imsdk.internal.rx;

import com.kwai.imsdk.KwaiValueCallback;

import io.reactivex.functions.Consumer;

public class ValueCallbackConsumer<T> implements Consumer<T> {
    private final KwaiValueCallback<T> callback;

    public ValueCallbackConsumer(KwaiValueCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void accept(T value) throws Exception {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }
}
