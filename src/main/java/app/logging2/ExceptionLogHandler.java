/*
 * Implements a_2 so that d and e write the given throwable to ShopErrorLog under HANDLER_NAME and
 * return true, while a does nothing and b and c return false without logging.
 */
package app.logging2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.utils.a_2;

import app.log3.ShopErrorLog;

public class ExceptionLogHandler implements a_2 {

    public static final String HANDLER_NAME = "ExceptionHandler";


    @Override
    public void a() {

    }

    @Override
    public boolean b(@Nullable Throwable throwable, @Nullable View view) {
        return false;
    }

    @Override
    public boolean c(@NonNull Context context, @Nullable Throwable throwable) {
        return false;
    }

    @Override
    public boolean d(@NonNull Throwable throwable, @Nullable ClientEvent.ExceptionEvent exceptionEvent) {
        // A patched result is cast to Boolean, so a patch returning any other type would throw
        // ClassCastException here.
        Object result = PatchProxy.applyTwoRefs(throwable, exceptionEvent, this, ExceptionLogHandler.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // exceptionEvent is not read; only the throwable is logged.
        ShopErrorLog.logError(HANDLER_NAME, "handleException", throwable);
        return true;
    }

    @Override
    public boolean e(@NonNull Context context, @Nullable Throwable throwable, @Nullable a_2.a_3 callback) {
        Object result = PatchProxy.applyThreeRefs(context, throwable, callback, this, ExceptionLogHandler.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Logs the same tag and message as d; callback is never invoked and context is used only
        // in the PatchProxy call.
        ShopErrorLog.logError(HANDLER_NAME, "handleException", throwable);
        return true;
    }
}
