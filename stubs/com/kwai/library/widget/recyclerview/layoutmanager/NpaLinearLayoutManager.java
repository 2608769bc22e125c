// Stand-in for the widget library's LinearLayoutManager without predictive animations.
package com.kwai.library.widget.recyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager with predictive item animations off, which avoids the
 * inconsistency crashes some adapters trigger when their data changes during a layout.
 */
public class NpaLinearLayoutManager extends LinearLayoutManager {

    public NpaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
