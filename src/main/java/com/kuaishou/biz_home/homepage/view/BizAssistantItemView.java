/*
 * Renders one business-assistant row with an optional label chip, a content text and an action
 * text. When the item also carries an action URL, the action gets a tinted arrow and a click that
 * logs an event and then opens that URL. The layout is inflated during construction and bindItem
 * fills it from an item.
 */
package com.kuaishou.biz_home.homepage.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import app.resource2.ResourceUtils;
import app.util.StatLogger2;
import app.util.UrlRouter;

import com.kuaishou.biz_home.homepage.model.bean.BizAssistantDataBean;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import common.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import res.ColorIds;
import res.DimenIds;
import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

public class BizAssistantItemView extends LinearLayout {

    public BizAssistantItemView(Context context) {
        this(context, null);
    }

    public BizAssistantItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BizAssistantItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, BizAssistantItemView.class, "1")) {
            return;
        }
        LayoutInflater.from(context).inflate(LayoutIds.bizAssistantItem, this);
    }

    public void bindItem(BizAssistantDataBean.Item item) {
        if (PatchProxy.applyVoidOneRefs(item, this, BizAssistantItemView.class, "2")) {
            return;
        }
        // A null item leaves the row as it was inflated or last bound.
        if (item == null) {
            return;
        }
        SelectShapeTextView label = findViewById(ViewIds.labelText);
        TextView content = findViewById(ViewIds.contentText);
        TextView action = findViewById(ViewIds.actionText);

        if (TextUtils.isEmpty(item.mLabel)) {
            label.setVisibility(GONE);
        } else {
            label.setVisibility(VISIBLE);
            label.setText(item.mLabel);
        }

        // Empty content or action text does not clear the view, so a row bound a second time keeps
        // its earlier text for those fields.
        if (!TextUtils.isEmpty(item.mContent)) {
            content.setText(item.mContent);
        }

        if (!TextUtils.isEmpty(item.mAction)) {
            action.setText(item.mAction);
            // The arrow and the click handler are added only when both the action text and its URL
            // are non-empty.
            if (!TextUtils.isEmpty(item.mActionUrl)) {
                Drawable drawable = ResourceUtils.getDrawable(DrawableIds.actionArrow);
                DrawableCompat.setTint(drawable, ResourceUtils.getColor(ColorIds.actionArrowTint));
                // setCompoundDrawables draws with the drawable's own bounds, which start at zero
                // size, so the 10 dp square is set first or the arrow would not show.
                drawable.setBounds(0, 0, ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 10));
                action.setCompoundDrawables(null, null, drawable, null);
                action.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize(DimenIds.actionArrowPadding));
                action.setOnClickListener(view -> {

                    // The event marks this as a task click with function_name 2 and the item's
                    // content as task_title, and the URL opens only after logging.
                    Map<String, Object> map = new HashMap<>();
                    map.put("is_task", true);
                    map.put("function_name", 2);
                    map.put("task_title", item.mContent);
                    StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "BUSINESS_ASSISTANT_CARD", map);

                    UrlRouter.openUrl(item.mActionUrl);
                });
            }
        }
    }
}
