package com.kuaishou.merchant.core.mvp.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The lists' RecyclerView: scrolls a position to an offset with a linear layout, and can skip the
 * temporarily-detached check when views are removed while detached.
 */
public class CustomRecyclerView extends RecyclerView {

    private boolean ignoreTmpDetachedFlag;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIngoreTmpDetachedFlag(boolean ignore) {
        ignoreTmpDetachedFlag = ignore;
    }

    /** Scrolls so the item's top sits offset pixels below the list's top; other layouts just scroll to it. */
    public void scrollToPositionWithOffset(int position, int offset) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            scrollToPosition(position);
        }
    }

    /** A view removed while temporarily detached is let go quietly when the flag is set. */
    @Override
    public void removeDetachedView(android.view.View child, boolean animate) {
        try {
            super.removeDetachedView(child, animate);
        } catch (IllegalArgumentException e) {
            if (!ignoreTmpDetachedFlag) {
                throw e;
            }
        }
    }
}
