/*
 * Passes each scroll change on to every registered listener in the order the listeners were added.
 * Each listener is held at most once, and null is ignored.
 */
package com.kuaishou.base_rn.bridges.scrollview;

import android.content.Context;
import android.widget.HorizontalScrollView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The horizontal scroll view of KRN pages; any number of listeners can follow its scrolling.
 */
public class KrnHorizontalScrollView extends HorizontalScrollView {

    /**
     * Copy-on-write lets a listener add or remove listeners from inside onScrollChange. The loop
     * keeps iterating the snapshot it started with, and the change takes effect from the next
     * scroll event.
     */
    private final List<KrnOnScrollChangeListener> scrollListeners = new CopyOnWriteArrayList<>();

    public KrnHorizontalScrollView(Context context) {
        super(context);
    }

    public void addOnScrollChangeListener(KrnOnScrollChangeListener listener) {
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public void removeOnScrollChangeListener(KrnOnScrollChangeListener listener) {
        scrollListeners.remove(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super still notifies any listener set through View.setOnScrollChangeListener, and it
        // does so before this view's own list.
        super.onScrollChanged(l, t, oldl, oldt);
        for (KrnOnScrollChangeListener listener : scrollListeners) {
            listener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
