/*
 * Exposes a global native module named RTXEventCenter that keeps two registries. listenerMap maps
 * an outer event name to inner listener names, each with a set of tags; addListener and the two
 * remove methods maintain it. callbacks holds one script function per event name, set by
 * registerCallback. onReceiverEvent, which is not exported to scripts, looks up the function for
 * an event name and calls it with msg and data. That dispatch reads only callbacks, not
 * listenerMap.
 */
package com.kuaishou.ark.event;

import jsruntime.JsArray;
import jsruntime.JsFunction;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.core.component.TKBaseNativeModule;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jsmemory.JsMemoryUtils;

import tkcontext.GardaTroContext;

@TK_EXPORT_CLASS(value = "RTXEventCenter", globalObject = true)
public class RTXEventCenter extends TKBaseNativeModule {
    /**
     * 外部事件，key:外部监听事件名，value:组件内事件map
     * <p>
     * 组件内事件，key:内部监听事件名，value:监听者
     */
    public Map<String, Map<String, Set<String>>> listenerMap = new HashMap<>();
    /**
     * 外部事件，key:外部监听事件名，value:回调函数
     */
    public Map<String, JsFunction> callbacks = new HashMap<>();

    public RTXEventCenter(@NonNull GardaTroContext context) {
        super(context);
    }

    @TK_EXPORT_METHOD("addListener")
    public void addListener(String eventName, String innerListener, String tag) {
        if (PatchProxy
                .applyVoidThreeRefs(eventName, innerListener, tag, this,
                        RTXEventCenter.class, "2")) {
            return;
        }
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(innerListener)) return;
        Map<String, Set<String>> moduleListener = listenerMap.get(eventName);
        if (moduleListener == null) {
            moduleListener = new HashMap<>();
            listenerMap.put(eventName, moduleListener);
        }

        Set<String> listenerIds = moduleListener.get(innerListener);
        if (listenerIds == null) {
            listenerIds = new HashSet<>();
            moduleListener.put(innerListener, listenerIds);
        }
        if (!TextUtils.isEmpty(tag)) {
            listenerIds.add(tag);
        }
    }

    /**
     * Does nothing when eventName is empty, no callback is registered for it, msg is empty, or the
     * callback's runtime has been released. data is not checked and is passed as the second
     * argument even when null or empty.
     */
    public void onReceiverEvent(String eventName, String msg, String data) {
        if (PatchProxy
                .applyVoidThreeRefs(eventName, msg, data, this, RTXEventCenter.class, "5")) {
            return;
        }
        if (TextUtils.isEmpty(eventName) || callbacks.get(eventName) == null) return;
        if (TextUtils.isEmpty(msg)) return;
        JsFunction callback = callbacks.get(eventName);
        if (callback == null || callback.runtime.isReleased()) return;
        try {
            JsArray params = new JsArray(callback.runtime); //参数
            params.push(msg);
            params.push(data);
            // The finally releases params even when the call throws. The outer catch then prints
            // the exception, so a failing script callback does not propagate to the caller.
            try {
                callback.call(null, params);
            } finally {
                JsMemoryUtils.release(params); //手动释放params
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TK_EXPORT_METHOD("registerCallback")
    public void registerCallback(String eventName, JsFunction cb) {
        if (PatchProxy.applyVoidTwoRefs(eventName, cb, this, RTXEventCenter.class, "1")) {
            return;
        }
        // Empty eventName or null cb is ignored, leaving any earlier callback for that name in
        // place.
        if (TextUtils.isEmpty(eventName) || cb == null) return;
        // Stores a duplicate so the function can be held after this call returns. Registering the
        // same eventName again replaces and releases the earlier entry.
        JsFunction previous = callbacks.put(eventName, cb.duplicate());
        if (previous != null) {
            JsMemoryUtils.release(previous);
        }
    }

    @TK_EXPORT_METHOD("removeAllListeners")
    public void removeAllListeners(String eventName) {
        if (PatchProxy.applyVoidOneRefs(eventName, this, RTXEventCenter.class, "4")) {
            return;
        }
        // Drops every inner listener and tag under eventName. The function registered in callbacks
        // for the same name stays, so onReceiverEvent still delivers to it.
        if (TextUtils.isEmpty(eventName)) return;
        listenerMap.remove(eventName);
    }

    @TK_EXPORT_METHOD("removeListener")
    public void removeListener(String eventName, String listenerName) {
        if (PatchProxy
                .applyVoidTwoRefs(eventName, listenerName, this, RTXEventCenter.class, "3")) {
            return;
        }
        // Removes one inner listener with all its tags. The outer entry stays even when it becomes
        // empty, and a later addListener reuses it.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(listenerName)) return;
        Map<String, Set<String>> moduleListener = listenerMap.get(eventName);
        if (moduleListener == null) return;
        moduleListener.remove(listenerName);
    }
}
