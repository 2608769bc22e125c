// Outside code (the IM SDK's Rx glue): reports a stream's true/false outcome to a plain callback.
package com.kwai.imsdk.internal.rx;

import com.kwai.imsdk.KwaiCallback;

import io.reactivex.functions.Consumer;

public class BooleanConsumer implements Consumer<Boolean> {
    private final KwaiCallback callback;

    public BooleanConsumer(KwaiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Boolean succeeded) throws Exception {
        if (callback == null) {
            return;
        }
        if (Boolean.TRUE.equals(succeeded)) {
            callback.onSuccess();
        } else {
            callback.onError(ErrorCodes.UNKNOWN, "operation failed");
        }
    }
}
