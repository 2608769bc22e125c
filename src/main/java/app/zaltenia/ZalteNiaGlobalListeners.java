/*
 * Keeps a static list of router GlobalListeners and passes route start and result events to each
 * one in list order.
 */
package app.zaltenia;

import androidx.annotation.NonNull;

import app.routing.RouteRequest;

import com.kwai.platform.krouter.listener.GlobalListener;
import app.resolved.UriResult;
import com.kwai.robust.PatchProxy;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import java.util.ArrayList;
import java.util.List;

public class ZalteNiaGlobalListeners {

    public static final String GLOBAL_LISTENER_INVOKE_ID = "ZALTENIA_GLOBAL_LISTENER_INVOKE_ID";

    // 全局监听由 ForInvoker 注入到该方法中
    @ForInvoker(methodId = GLOBAL_LISTENER_INVOKE_ID)
    public static void initGlobalListeners() {
    }

    /**
     * Static initializers run in the order they appear, so this list exists before the static
     * block below calls initGlobalListeners; a block placed above the list would find it null.
     */
    public static final List<GlobalListener> globalListeners = new ArrayList<>();

    static {
        initGlobalListeners();
    }

    public static void dispatchStart(@NonNull final RouteRequest request) {
        if (PatchProxy.applyVoidOneRefs(request, null, ZalteNiaGlobalListeners.class, "2")) {
            return;
        }
        // A listener that throws stops the loop, so the listeners after it miss the event.
        for (GlobalListener listener : globalListeners) {
            listener.onStart(request);
        }
    }

    public static void dispatchResult(@NonNull final RouteRequest request, @NonNull final UriResult uriResult) {
        if (PatchProxy.applyVoidTwoRefs(request, uriResult, null, ZalteNiaGlobalListeners.class, "3")) {
            return;
        }
        for (GlobalListener listener : globalListeners) {
            listener.onResult(request, uriResult);
        }
    }
}
