// Stand-in for the React-Native nativeID lookup: finds views by the nativeID JS gave them and reports newly rendered ones.
package com.facebook.react.uimanager.util;

import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.merchantshop.R;

import java.util.ArrayList;
import java.util.List;

public class ReactFindViewUtil {

    /** Waits for the view with one nativeID. */
    public interface OnViewFoundListener {
        String getNativeId();

        void onViewFound(View view);
    }

    private static final List<OnViewFoundListener> sListeners = new ArrayList<>();

    public static String getNativeId(View view) {
        Object tag = view == null ? null : view.getTag(R.id.view_tag_native_id);
        return tag instanceof String ? (String) tag : null;
    }

    /** The view under [root] (or root itself) whose nativeID is [nativeId], or null. */
    public static View findView(View root, String nativeId) {
        if (root == null || nativeId == null) {
            return null;
        }
        if (nativeId.equals(getNativeId(root))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), nativeId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static synchronized void addViewListener(OnViewFoundListener listener) {
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static synchronized void removeViewListener(OnViewFoundListener listener) {
        sListeners.remove(listener);
    }

    /** Tells the waiting listeners that [view] (with its nativeID) is rendered. */
    public static void notifyViewRendered(View view) {
        String nativeId = getNativeId(view);
        if (nativeId == null) {
            return;
        }
        List<OnViewFoundListener> copy;
        synchronized (ReactFindViewUtil.class) {
            copy = new ArrayList<>(sListeners);
        }
        for (OnViewFoundListener listener : copy) {
            if (nativeId.equals(listener.getNativeId())) {
                listener.onViewFound(view);
            }
        }
    }
}
