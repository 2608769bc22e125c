/*
 * Keeps a process-wide static list of router result listeners and passes each router result to
 * every one of them in the order they were added.
 */
package com.kuaishou.bowl.core.logicunit.globalapp;

import androidx.annotation.NonNull;

import com.kuaishou.bowl.core.logicunit.trigger.IRouterResultListener;
import com.kwai.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import app.bowl.log.SuperBowlLog;
import app.util5.MapUtils;

/**
 * @description app 路由跳转
 */
public class RouterResultListener {

    /**
     * Static; addListener appends without checking for duplicates, and no shown code removes
     * entries.
     */
    public static List<IRouterResultListener> listeners = new ArrayList<>();

    public static void addListener(@NonNull IRouterResultListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, null, RouterResultListener.class, "1")) {
            return;
        }
        listeners.add(listener);
    }

    public static void onResult(boolean hasException, String url,
                                Throwable t) {
        if (PatchProxy.isSupport(RouterResultListener.class)
                && PatchProxy.applyVoidThreeRefs(hasException, url, t, null, RouterResultListener.class, "2")) {
            return;
        }
        // An exception from one listener is caught and logged with an empty data map, so the
        // listeners after it still receive the result.
        for (IRouterResultListener listener : listeners) {
            try {
                listener.onResult(hasException, url, t);
            } catch (Exception e) {
                SuperBowlLog.errorWithData("routerListener process result error",
                        MapUtils.toMap(new String[]{}, new Object[]{}));
            }
        }
    }
}
