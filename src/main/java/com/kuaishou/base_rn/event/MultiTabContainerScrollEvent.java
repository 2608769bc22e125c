/*
 * Pooled React Native event that reports a container's vertical scroll offset to JavaScript as
 * onContainerScroll, with a single y field. obtain reuses a released instance or allocates a new
 * one, then fills it through init. The event dispatcher later calls dispatch, which serializes and
 * emits the payload, and onDispose, which returns the instance to the shared pool. Each method
 * first offers the call to PatchProxy and returns the patch's result if a patch handles it.
 */
package com.kuaishou.base_rn.event;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.zenvolio.PixelUtils;

public class MultiTabContainerScrollEvent extends Event<MultiTabContainerScrollEvent> {

    /**
     * Keeps at most three disposed events for reuse and is synchronized, so acquire and release
     * may run on different threads.
     */
    public static final Pools.SynchronizedPool<MultiTabContainerScrollEvent> EVENTS_POOL = new Pools.SynchronizedPool<>(3);

    /**
     * Raw scroll offset as passed to obtain; it is converted only when serialized.
     */
    public int mScrollY;

    public static MultiTabContainerScrollEvent obtain(int viewTag ,int scrollY) {
        if (PatchProxy.isSupport(MultiTabContainerScrollEvent.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(viewTag, scrollY, (Object) null, MultiTabContainerScrollEvent.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (MultiTabContainerScrollEvent) proxyResult;
            }
        }

        // acquire returns null when the pool is empty, so a fresh instance is created below.
        MultiTabContainerScrollEvent event = EVENTS_POOL.acquire();
        if (event == null) {
            event = new MultiTabContainerScrollEvent();
        }
        event.init(viewTag , scrollY);
        return event;
    }

    @Override
    public String getEventName() {
        return "onContainerScroll";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.applyVoidOneRefs(rctEventEmitter, this, MultiTabContainerScrollEvent.class, "3")) {
            return;
        }

        rctEventEmitter.receiveEvent(this.getViewTag(), this.getEventName(), this.serializeEventData());
    }

    public final void init(int viewTag , int scrollY) {
        if (PatchProxy.isSupport(MultiTabContainerScrollEvent.class) && PatchProxy.applyVoidTwoRefs(viewTag , scrollY, this, MultiTabContainerScrollEvent.class, "2")) {
            return;
        }

        // super.init resets the base event's view tag and timestamp, which reused pooled instances
        // need.
        super.init(viewTag);
        mScrollY = scrollY;
    }

    @Override
    public void onDispose() {
        if (PatchProxy.applyVoid((Object[])null, this, MultiTabContainerScrollEvent.class, "4")) {
            return;
        }

        // Releasing an instance that is still in the pool makes the pool throw
        // IllegalStateException.
        EVENTS_POOL.release(this);
    }

    public final WritableMap serializeEventData() {
        Object proxyResult = PatchProxy.apply((Object[])null, this, MultiTabContainerScrollEvent.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (WritableMap) proxyResult;
        }

        WritableMap eventParams = Arguments.createMap();
        // The stored offset passes through PixelUtils.toDip before it goes out under the key y.
        eventParams.putDouble("y", PixelUtils.toDip(mScrollY));
        return eventParams;
    }
}
