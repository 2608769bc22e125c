/*
 * Shows one commodity card built from an inflated layout: cover image, title, subtitle, current
 * price and a struck-through old price. setItem is the entry point. It binds the image and the two
 * text lines from an ImMessageEntry, then builds the spanned price strings through bindPrice and
 * bindOldPrice, but only when the entry's sender is present. Those two methods compose their text
 * with the append helpers. initViews looks the child views up once after inflation, so the layout
 * must contain every id it uses.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.FixedWidthSpan;

import inflater.ViewInflater;

import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import util.FontLoader;

import res.DimenRes2;
import app.config3.ViewIds;
import app.config3.LayoutIds;

import app.resource2.ResourceUtils;

public class CommodityView extends ConstraintLayout {

    public KwaiImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;
    public TextView oldPriceView;

    public CommodityView(@NonNull Context context) {
        this(context, null);
    }

    public CommodityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommodityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before initViews, because findViewById only finds the children added
        // here.
        ViewInflater.inflate(context, LayoutIds.commodityView, this);

        initViews();
    }

    /**
     * Appends one space and covers it with a FixedWidthSpan, so the gap has a set pixel width
     * whatever the font. Example: a builder holding one character grows to length 2, end is 1, and
     * the span covers [1, 2).
     */
    public final void appendSpacer(SpannableStringBuilder stringBuilder, int width) {
        if (PatchProxy.isSupport(CommodityView.class) && PatchProxy.applyVoidTwoRefs(stringBuilder, Integer.valueOf(width), this, CommodityView.class, "5")) {
            return;
        }
        stringBuilder.append(" ");
        int end = stringBuilder.length() - 1;
        stringBuilder.setSpan(new FixedWidthSpan(width), end, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void appendSizedText(SpannableStringBuilder stringBuilder, String text, int size) {
        if (PatchProxy.isSupport(CommodityView.class) && PatchProxy.applyVoidThreeRefs(stringBuilder, text, Integer.valueOf(size), this, CommodityView.class, "6")) {
            return;
        }
        // start and end bracket only the new text, so the size span does not touch earlier pieces.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting it. Example: 3 chars
        // already present plus "99" gives a span over [3, 5).
        int start = stringBuilder.length();
        stringBuilder.append(text);
        int end = stringBuilder.length();
        stringBuilder.setSpan(new AbsoluteSizeSpan(size, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void appendStrikethroughText(SpannableStringBuilder stringBuilder, String text) {
        if (PatchProxy.applyVoidTwoRefs(stringBuilder, text, this, CommodityView.class, "7")) {
            return;
        }
        // Same bracketing as appendSizedText, so only the appended text is struck through.
        int start = stringBuilder.length();
        stringBuilder.append(text);
        int end = stringBuilder.length();
        stringBuilder.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, CommodityView.class, "1")) {
            return;
        }
        imageView = findViewById(ViewIds.image);
        titleView = findViewById(ViewIds.title);
        subtitleView = findViewById(ViewIds.subtitle);
        priceView = findViewById(ViewIds.price);
        // The price uses a typeface that FontLoader loads by asset file name rather than the
        // layout's font.
        priceView.setTypeface(FontLoader.getTypeface("alte-din.ttf", getContext()));
        oldPriceView = findViewById(ViewIds.oldPrice);
        setClickable(true);
    }

    public final void bindOldPrice(String priceSymbol, String oldPrice) {
        if (PatchProxy.applyVoidTwoRefs(priceSymbol, oldPrice, this, CommodityView.class, "4")) {
            return;
        }
        // If either part is empty, oldPriceView is left untouched and keeps whatever text it
        // already had.
        if (TextUtils.isEmpty(priceSymbol) || TextUtils.isEmpty(oldPrice)) {
            return;
        }
        SpannableStringBuilder oldPriceTextBuilder = new SpannableStringBuilder();
        // Symbol and amount are joined and struck through as one run, e.g. "¥" and "199" become a
        // crossed-out "¥199".
        appendStrikethroughText(oldPriceTextBuilder, priceSymbol + oldPrice);
        oldPriceView.setText(oldPriceTextBuilder);
    }

    public final void bindPrice(String priceSymbol, String price) {
        if (PatchProxy.applyVoidTwoRefs(priceSymbol, price, this, CommodityView.class, "3")) {
            return;
        }
        if (TextUtils.isEmpty(priceSymbol) || TextUtils.isEmpty(price)) {
            return;
        }
        // Each helper appends at the current end, so the call order below fixes the visual order:
        // a small symbol, a fixed gap, then a larger amount.
        SpannableStringBuilder priceTextBuilder = new SpannableStringBuilder();
        // 货币符号
        appendSizedText(priceTextBuilder, priceSymbol, ResourceUtils.getDimensionPixelSize(DimenRes2.priceSymbolTextSize));
        // 货币符号和价格之间的间隙
        appendSpacer(priceTextBuilder, ResourceUtils.getDimensionPixelSize(DimenRes2.priceSymbolGap));
        // 价格
        appendSizedText(priceTextBuilder, price, ResourceUtils.getDimensionPixelSize(DimenRes2.priceTextSize));
        priceView.setText(priceTextBuilder);
    }

    public void setItem(KwaiMessageProto.ImMessageEntry item) {
        if (PatchProxy.applyVoidOneRefs(item, this, CommodityView.class, "2")) {
            return;
        }
        // 封面
        imageView.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(DimenRes2.coverSize), ResourceUtils.getDimensionPixelSize(DimenRes2.coverSize));
        imageView.bindUrl(item.label);
        // 标题
        titleView.setText(item.key);
        subtitleView.setText(item.value);
        // 价格部分
        KwaiMessageProto.ChatLabelInfo labelInfo = item.sender;
        // Without sender info, neither price view is bound, so both keep any earlier text.
        if (labelInfo == null) {
            return;
        }
        // 当前价格
        bindPrice(labelInfo.stringField1, labelInfo.stringField2);
        // 原价
        bindOldPrice(labelInfo.stringField1, labelInfo.stringField3);
    }
}
