/*
 * Carries the settings for a frame-by-frame image animation, which script code sets through
 * exported properties that are each routed to a setter. Each callback setter wraps the incoming
 * function in a reference owned by this object and keeps both that reference and the function it
 * resolves to; onDestroy releases all three references. The counters currentIndex, playCount and
 * interval have no setters and are left for playback code to read and update.
 */
package com.zalnedex.component.imageview.model;

import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.annotation.TK_EXPORT_PROPERTY;
import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Function;

import logging.Logger;

import runtime.NativeContext;

import jsref.JsRefHelper;

import java.util.ArrayList;
import java.util.List;

import nativeobject.BaseNativeObject;

@TK_EXPORT_CLASS("AnimatedLoadParam")
public class TKAnimatedLoadParam extends BaseNativeObject {
    @TK_EXPORT_PROPERTY(value = "duration", method = "setDuration")
    public int duration;

    @TK_EXPORT_PROPERTY(value = "imageArray", method = "setImageArray")
    public List<String> imageArray;

    @TK_EXPORT_PROPERTY(value = "playNow", method = "setPlayNow")
    public boolean playNow = true;

    @TK_EXPORT_PROPERTY(value = "repeatCount", method = "setRepeatCount")
    public int repeatCount;

    @TK_EXPORT_PROPERTY(value = "stayFrameIndex", method = "setStayFrameIndex")
    public int stayFrameIndex = -1;

    @TK_EXPORT_PROPERTY(value = "startCallback", method = "setStartCallback")
    public V8Function startCallback;
    public JsValueRef<V8Function> startCallbackRef;

    @TK_EXPORT_PROPERTY(value = "endCallback", method = "setEndCallback")
    public V8Function endCallback;
    public JsValueRef<V8Function> endCallbackRef;

    @TK_EXPORT_PROPERTY(value = "exceptionCallback", method = "setExceptionCallback")
    public V8Function exceptionCallback;
    public JsValueRef<V8Function> exceptionCallbackRef;

    /**
     * 当前正在帧动画的第几张图片
     */
    public int currentIndex;

    /**
     * 播放次数
     */
    public int playCount;

    /**
     * 播放间隔
     */
    public long interval;

    public TKAnimatedLoadParam(NativeContext context) {
        super(context);
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown first, then releases each callback reference; a setter that was
        // never called leaves its reference null, and that null is passed to the same helper.
        super.onDestroy();
        JsRefHelper.releaseRef(startCallbackRef);
        JsRefHelper.releaseRef(endCallbackRef);
        JsRefHelper.releaseRef(exceptionCallbackRef);
    }

    @TK_EXPORT_METHOD("setDuration")
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @TK_EXPORT_METHOD("setEndCallback")
    public void setEndCallback(Object callback) {
        // Anything other than a V8Function is ignored, and the earlier callback stays in place.
        if (!(callback instanceof V8Function)) {
            return;
        }
        // The new reference is made before the old one is released, so the old one is dropped only
        // once a replacement exists; a null reference leaves the callback field null.
        JsValueRef<V8Function> ref = JsRefHelper.createRef((V8Function) callback, this);
        JsRefHelper.releaseRef(endCallbackRef);
        endCallbackRef = ref;
        endCallback = ref == null ? null : ref.get();
    }

    @TK_EXPORT_METHOD("setExceptionCallback")
    public void setExceptionCallback(Object callback) {
        if (!(callback instanceof V8Function)) {
            return;
        }
        JsValueRef<V8Function> ref = JsRefHelper.createRef((V8Function) callback, this);
        JsRefHelper.releaseRef(exceptionCallbackRef);
        exceptionCallbackRef = ref;
        exceptionCallback = ref == null ? null : ref.get();
    }

    @TK_EXPORT_METHOD("setImageArray")
    public void setImageArray(Object object) {
        // Only an ArrayList is accepted; the cast checks no element types, so the list is stored
        // as given.
        if (!(object instanceof ArrayList)) {
            return;
        }
        try {
            imageArray = (List<String>) object;
        } catch (Throwable throwable) {
            Logger.logError("setImageArray", throwable);
        }
    }

    @TK_EXPORT_METHOD("setPlayNow")
    public void setPlayNow(boolean playNow) {
        this.playNow = playNow;
    }

    @TK_EXPORT_METHOD("setRepeatCount")
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        // A negative count is turned into 1, while zero is kept: -3 becomes 1, and 0 stays 0.
        if (this.repeatCount < 0) {
            this.repeatCount = 1;
        }
    }

    @TK_EXPORT_METHOD("setStartCallback")
    public void setStartCallback(Object callback) {
        if (!(callback instanceof V8Function)) {
            return;
        }
        JsValueRef<V8Function> ref = JsRefHelper.createRef((V8Function) callback, this);
        JsRefHelper.releaseRef(startCallbackRef);
        startCallbackRef = ref;
        startCallback = ref == null ? null : ref.get();
    }

    @TK_EXPORT_METHOD("setStayFrameIndex")
    public void setStayFrameIndex(int index) {
        stayFrameIndex = index;
    }
}
