/*
 * Sends Activity lifecycle events to a shared list of listeners. Callers get the single instance
 * through getInstance and add listeners straight to the public list. Each dispatch method walks
 * that list in insertion order and calls the matching callback, and findPageUrl asks the listeners
 * in turn for a page URL.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher {

    /**
     * Public and not final, so it can be reassigned; getInstance returns whatever it holds at the
     * moment of the call.
     */
    public static LifecycleDispatcher INSTANCE = new LifecycleDispatcher();

    /**
     * Unsynchronized ArrayList read with for-each loops, so adding or removing a listener during a
     * dispatch throws ConcurrentModificationException.
     */
    public final List<LifecycleListener> listeners = new ArrayList<>();

    public static LifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchNewIntent(Intent intent) {
        for (LifecycleListener listener : listeners) {
            listener.onNewIntent(intent);
        }
    }

    @UiThread
    public void dispatchCreate(FragmentActivity host, Bundle bundle) {
        for (LifecycleListener listener : listeners) {
            listener.onCreate(host, bundle);
        }
    }

    @UiThread
    public void dispatchActivityIntent(FragmentActivity host, Intent intent) {
        for (LifecycleListener listener : listeners) {
            listener.onActivityIntent(host, intent);
        }
    }

    @UiThread
    public void dispatchSaveInstanceState(FragmentActivity host, Bundle outState) {
        for (LifecycleListener listener : listeners) {
            listener.onSaveInstanceState(host, outState);
        }
    }

    /**
     * The first non-empty URL in listener order wins, and an empty string is skipped like null.
     * The result is null when no listener supplies a URL or the list is empty.
     */
    public String findPageUrl(Intent intent) {
        for (LifecycleListener listener : listeners) {
            String pageUrl = listener.getPageUrl(intent);
            if (!TextUtils.isEmpty(pageUrl)) {
                return pageUrl;
            }
        }
        return null;
    }

    public interface LifecycleListener {

        void onCreate(FragmentActivity activity, Bundle savedInstanceState);

        void onActivityIntent(FragmentActivity activity, Intent intent);

        void onSaveInstanceState(FragmentActivity activity, Bundle outState);

        void onNewIntent(Intent intent);

        void onKeyEvent(Activity activity, int keyCode);

        void onTouchEvent(FragmentActivity activity, MotionEvent motionEvent);

        void onIntentView(Intent intent, View xmlView);

        void onViewAttached(Activity hostActivity, View view, ViewGroup.LayoutParams params);

        void onViewDetached(Activity hostActivity, View view);

        String getPageUrl(Intent intent);

    }

}
