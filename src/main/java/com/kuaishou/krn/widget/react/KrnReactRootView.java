package com.kuaishou.krn.widget.react;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.facebook.react.ReactRootView;

/**
 * The root view of a KRN page. Besides hosting the React tree it remembers when it was first
 * attached to a window, the start of the page's first-screen timing.
 */
public class KrnReactRootView extends ReactRootView {

    private long firstOnAttachTime;

    public KrnReactRootView(Context context) {
        super(context);
    }

    public KrnReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (firstOnAttachTime == 0) {
            firstOnAttachTime = SystemClock.elapsedRealtime();
        }
    }

    /** Elapsed-realtime millis of the first attach, or 0 before that. */
    public long getFirstOnAttachTime() {
        return firstOnAttachTime;
    }

    private java.util.List<threadstage.ActivityHolder> krnThreadStages = java.util.Collections.emptyList();

    /** The load stages of the page, per thread, for the devtools' stage view. */
    public void setKrnThreadStages(java.util.List<threadstage.ActivityHolder> stages) {
        krnThreadStages = stages;
    }
}
