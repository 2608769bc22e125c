/*
 * RxJava error consumer that passes each throwable, together with a Context, to
 * ExceptionHandler.handleException; subclasses override accept to handle errors another way.
 */
package com.velbeno.gifshow.message.network;

import android.content.Context;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.log.utils.ExceptionHandler;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ExceptionHandlingConsumer implements Consumer<Throwable> {
    public final Context context;

    /**
     * Uses the application context from App, so the App instance must already exist when this
     * consumer is built.
     */
    public ExceptionHandlingConsumer() {
        this(App.Companion.getInstance().getApplication());
    }

    public ExceptionHandlingConsumer(Context context) {
        this.context = context;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        // When the patch hook reports the call as handled, ExceptionHandler is not called.
        if (PatchProxy.applyVoidOneRefs(throwable, this, ExceptionHandlingConsumer.class, "1")) {
            return;
        }
        ExceptionHandler.handleException(context, throwable);

    }
}
