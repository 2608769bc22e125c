/*
 * Static counterparts of the listener callbacks. Each takes the listener as its first argument, in
 * the style of a Kotlin extension receiver. Every method body is empty, so calling any of them has
 * no effect on the listener, host, intent or view.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public final class LifecycleHelper {

    /**
     * Does nothing with the touch event. A caller that needs the listener told must call
     * onTouchEvent itself.
     */
    public static void dispatchTouchEvent(LifecycleDispatcher.LifecycleListener $this$dispatchTouchEvent, FragmentActivity host, MotionEvent ev) {
    }

    public static void dispatchIntentView(LifecycleDispatcher.LifecycleListener $this$dispatchIntentView, Intent intent, View view) {
    }

    /**
     * Returns null for any input, while LifecycleDispatcher.findPageUrl asks each registered
     * listener.
     */
    public static String findPageUrl(LifecycleDispatcher.LifecycleListener $this$findPageUrl, Intent intent) {
        return null;
    }

    public static void dispatchKeyEvent(LifecycleDispatcher.LifecycleListener $this$dispatchKeyEvent, Activity host, int keyCode) {
    }

    public static void dispatchNewIntent(LifecycleDispatcher.LifecycleListener $this$dispatchNewIntent, Intent intent) {
    }

    public static void dispatchCreate(LifecycleDispatcher.LifecycleListener $this$dispatchCreate, FragmentActivity host, Bundle bundle) {
    }

    public static void dispatchActivityIntent(LifecycleDispatcher.LifecycleListener $this$dispatchActivityIntent, FragmentActivity host, Intent intent) {
    }

    public static void dispatchSaveInstanceState(LifecycleDispatcher.LifecycleListener $this$dispatchSaveInstanceState, FragmentActivity host, Bundle outState) {
    }

    public static void dispatchViewCreated(LifecycleDispatcher.LifecycleListener $this$dispatchViewCreated, Activity host, View view) {
    }

    /**
     * Takes the same layout params that onViewAttached receives but passes nothing on.
     */
    public static void dispatchViewAttached(LifecycleDispatcher.LifecycleListener $this$dispatchViewAttached,
                                            Activity host,
                                            View view,
                                            ViewGroup.LayoutParams layoutParams) {

    }
}
