package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.velbeno.gifshow.image.KwaiImageView;

/**
 * The order card of an order message: item image beside its title and summary, an order summary
 * line, then one "name  value" row per content item. Empty texts hide their line.
 */
public class OrderInfoView extends LinearLayout {
    private KwaiImageView itemImg;
    private TextView itemTitle;
    private TextView itemSummary;
    private TextView orderSummary;
    private LinearLayout contentItems;

    public OrderInfoView(Context context) {
        this(context, null);
    }

    public OrderInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int size = dp(56);
        LinearLayout head = new LinearLayout(context);
        head.setOrientation(HORIZONTAL);
        head.setGravity(Gravity.CENTER_VERTICAL);
        itemImg = new KwaiImageView(context);
        head.addView(itemImg, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(dp(8), 0, 0, 0);
        itemTitle = text(context, 14, 0xFF222222, 2);
        itemSummary = text(context, 12, 0xFF999999, 1);
        texts.addView(itemTitle);
        texts.addView(itemSummary);
        head.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        orderSummary = text(context, 12, 0xFF666666, 2);
        addView(orderSummary);
        contentItems = new LinearLayout(context);
        contentItems.setOrientation(VERTICAL);
        addView(contentItems, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemTitle(@Nullable String title) {
        setOrHide(itemTitle, title);
    }

    public void setItemSummary(@Nullable String summary) {
        setOrHide(itemSummary, summary);
    }

    public void setOrderSummary(@Nullable String summary) {
        setOrHide(orderSummary, summary);
    }

    /** Loads the item image from its url; no url hides the image. */
    public void setItemImg(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            itemImg.setVisibility(GONE);
        } else {
            itemImg.setVisibility(VISIBLE);
            itemImg.bindUrl(url);
        }
    }

    public void setContentItems(@Nullable KwaiMessageProto.NameValue2[] items) {
        contentItems.removeAllViews();
        if (items == null) {
            return;
        }
        for (KwaiMessageProto.NameValue2 item : items) {
            if (item == null) {
                continue;
            }
            TextView row = text(getContext(), 12, 0xFF666666, 1);
            row.setText(TextUtils.isEmpty(item.value) ? item.name : item.name + "  " + item.value);
            contentItems.addView(row);
        }
    }

    private void setOrHide(TextView view, @Nullable String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private TextView text(Context context, int sp, int color, int maxLines) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setMaxLines(maxLines);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
