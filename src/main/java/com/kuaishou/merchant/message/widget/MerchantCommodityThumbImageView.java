/*
 * Image view for commodity thumbnails whose placeholder comes from an optional drawable attribute
 * in XML, with a solid placeholder color used when none is given.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiImageView;

import app.config3.ColorRes2;
import app.config3.StyleableAttrs;

import app.resource2.ResourceUtils;

public class MerchantCommodityThumbImageView extends KwaiImageView {

    public Drawable placeholder;

    public MerchantCommodityThumbImageView(Context context) {
        super(context);
        // The one-argument constructor has no attributes, so only the fallback color is applied.
        init(context, null, 0);
    }

    public MerchantCommodityThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MerchantCommodityThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(MerchantCommodityThumbImageView.class) && PatchProxy.applyVoidThreeRefs(context, attrs, defStyleAttr, this, MerchantCommodityThumbImageView.class, "1")) {
            return;
        }

        if (attrs != null) {
            // defStyleAttr lets a theme default supply the drawable, and the TypedArray is
            // recycled right after the read, as the platform requires.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.singleAttrIds, defStyleAttr, 0);
            placeholder = typedArray.getDrawable(StyleableAttrs.groupCIndex0);
            typedArray.recycle();
        }

        // placeholder stays null when attrs is null or the attribute is unset, which selects the
        // ColorDrawable.
        setPlaceHolderImage(placeholder != null ? placeholder : new ColorDrawable(ResourceUtils.getColor(ColorRes2.thumbPlaceholder)));
    }
}
