// Log library (outside code): the exception-log handler contract under its compiled short name; the
// registry serves it for the LogConfig key, so it is one.
package com.velbeno.gifshow.log.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

public interface a_2 extends LogConfig {

    /** Called once when the handler is installed. */
    void a();

    /** Handles an error raised for a view; true when handled. */
    boolean b(@Nullable Throwable throwable, @Nullable View view);

    /** Handles an error raised in a context; true when handled. */
    boolean c(@NonNull Context context, @Nullable Throwable throwable);

    /** Handles an error with its exception event; true when handled. */
    boolean d(@NonNull Throwable throwable, @Nullable ClientEvent.ExceptionEvent exceptionEvent);

    /** Handles an error in a context, with a callback for the outcome; true when handled. */
    boolean e(@NonNull Context context, @Nullable Throwable throwable, @Nullable a_3 callback);

    /** Told the outcome of an error that was handled. */
    interface a_3 {
        void a();
    }
}
