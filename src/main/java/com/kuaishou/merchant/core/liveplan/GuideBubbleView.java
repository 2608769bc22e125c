/*
 * LinearLayout that inflates guide_bubble_view into itself during construction and keeps the
 * guide_text view in messageText. All three constructors call initView. setData has an empty body,
 * so the bean passed to it is ignored and no text is set by this class.
 */
package com.kuaishou.merchant.core.liveplan;

import app.resources.LayoutRes2;
import app.resources.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.model.ZenraVikBean;
import com.kwai.robust.PatchProxy;

public class GuideBubbleView extends LinearLayout {

    public TextView messageText;

    public GuideBubbleView(Context context) {
        super(context);
        initView();
    }

    public GuideBubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuideBubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // If a patch handles initView, the inflate is skipped and messageText stays null.
        if (PatchProxy.applyVoid(null, this, GuideBubbleView.class, "1")) {
            return;
        }
        // Passing this as the root attaches the inflated views as children, which lets the next
        // findViewById locate guide_text.
        GuideBubbleView.inflate(getContext(), LayoutRes2.guide_bubble_view, this);
        messageText = findViewById(ResourceIds.guide_text);
    }

    public void setData(ZenraVikBean zenraVikBean) {}
}
