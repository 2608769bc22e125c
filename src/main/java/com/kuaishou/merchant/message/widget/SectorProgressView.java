package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** The sector progress of an uploading media message, under the message widgets' name. */
public class SectorProgressView extends com.kuaishou.merchant.core.common.widget.view.SectorProgressView {
    public SectorProgressView(Context context) {
        super(context);
    }

    public SectorProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SectorProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
