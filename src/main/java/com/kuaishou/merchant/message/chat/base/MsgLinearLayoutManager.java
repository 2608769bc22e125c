/*
 * A LinearLayoutManager for the message list that absorbs two RecyclerView exceptions instead of
 * crashing: an IndexOutOfBoundsException during child layout and an IllegalArgumentException
 * during vertical scrolling. The constructors only pass their arguments through to
 * LinearLayoutManager.
 */
package com.kuaishou.merchant.message.chat.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MsgLinearLayoutManager extends LinearLayoutManager {
    public MsgLinearLayoutManager(Context context) {
        super(context);
    }

    public MsgLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MsgLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.applyVoidTwoRefs(recycler, state, this, MsgLinearLayoutManager.class, "1")) {
            return;
        }
        try {
            // After the patch guard, an IndexOutOfBoundsException from the default layout pass is
            // dropped and the method returns normally.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
            // 布局时的越界异常直接忽略
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object patchObject;
        if (PatchProxy.isSupport(MsgLinearLayoutManager.class)) {
            patchObject = PatchProxy.applyThreeRefs(dy, recycler, state, this, MsgLinearLayoutManager.class, "2");
            if (patchObject != PatchProxyResult.class) {
                return ((Number) patchObject).intValue();
            }
        }
        try {
            // On IllegalArgumentException the scroll returns 0, which tells RecyclerView that no
            // distance was consumed.
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IllegalArgumentException e) {
            e.getMessage();
            return 0;
        }
    }
}
