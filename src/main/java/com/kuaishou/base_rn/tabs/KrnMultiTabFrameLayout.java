/*
 * A FrameLayout that logs every size change and forwards only real ones to a single listener set
 * by setOnSizeChangedListener; setting a new listener replaces the old one, and null stops the
 * callbacks.
 */
package com.kuaishou.base_rn.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log3.ShopCodebaseLog;

import com.kwai.robust.PatchProxy;

public class KrnMultiTabFrameLayout extends FrameLayout {
    public static final String LOG_TAG = "KrnMultiTabFrameLayout";
    public OnSizeChangedListener sizeChangedListener;

    public KrnMultiTabFrameLayout(@NonNull Context context) {
        super(context);
    }

    public KrnMultiTabFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KrnMultiTabFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(KrnMultiTabFrameLayout.class) && PatchProxy.applyVoidFourRefs(w, h, oldw, oldh, this, KrnMultiTabFrameLayout.class, "1")) {
            return;
        }
        // The base class runs first, and the log line is written on every call, even when nothing
        // changed.
        super.onSizeChanged(w, h, oldw, oldh);
        ShopCodebaseLog.info(LOG_TAG, "onSizeChanged w" + w + "h:" + h + "oldw:" + oldw + "oldh:" + oldh);
        // Read once into a local, so the null check and the call use the same listener.
        OnSizeChangedListener onSizeChangedListener = sizeChangedListener;
        // Forwards only when width or height differ: 1080x1920 after 1080x1920 is skipped, while
        // 1080x1200 after 1080x1920 is passed on.
        if (onSizeChangedListener != null && (h != oldh || oldw != w)) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(final int w, final int h, final int oldw, final int oldh);
    }
}
