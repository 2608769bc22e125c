/*
 * RecyclerView that puts a MsgSafeState in place of its internal state. It recovers from an
 * IllegalArgumentException during layout by posting a retry followed by an adapter refresh.
 * notifyAdapterSafely defers notifyDataSetChanged to a later message while a layout is being
 * computed.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.MsgSafeState;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.mvp.recycler.widget.CustomRecyclerView;
import com.kwai.robust.PatchProxy;

import app.reflect.ReflectUtils;

public class MsgRecyclerView extends CustomRecyclerView {

    public MsgRecyclerView(Context context) {
        this(context, null);
    }

    public MsgRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // swap RecyclerView's internal state for the safer subclass
        try {
            // The string must match RecyclerView's private field name, and if the write fails the
            // default state object stays.
            ReflectUtils.setFieldValue(this, "mState", new MsgSafeState());
        } catch (Throwable e) {
            //ignore.
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(MsgRecyclerView.class) && PatchProxy.applyVoid(new Object[]{changed, l, t, r, b}, this, MsgRecyclerView.class, "1")) {
            return;
        }

        try {
            super.onLayout(changed, l, t, r, b);
        } catch (IllegalArgumentException e) {
            // retry the layout later and refresh the adapter
            this.post(() -> layoutAndRefresh(changed, l, t, r, b));
        }
    }

    private void layoutAndRefresh(boolean changed, int l, int t, int r, int b) {
        // This goes through the override again, so another exception posts another retry.
        onLayout(changed, l, t, r, b);
        Adapter adapter = getAdapter();
        if (adapter != null) {
            notifyAdapterSafely(adapter);
        }
    }

    private void notifyAdapterDeferred(RecyclerView.Adapter adapter) {
        // Re-enters the check, so a posted call waits again if layout is still being computed.
        notifyAdapterSafely(adapter);
    }

    public final void notifyAdapterSafely(RecyclerView.Adapter<?> adapter) {
        if (PatchProxy.applyVoidOneRefs(adapter, this, MsgRecyclerView.class, "2")) {
            return;
        }

        // Notifying during layout computation makes RecyclerView throw, so the call is posted and
        // checked again when it runs.
        if (isComputingLayout()) {
            this.post(() -> notifyAdapterDeferred(adapter));
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
