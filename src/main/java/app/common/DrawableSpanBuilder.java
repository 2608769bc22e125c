/*
 * Builds a SpannableString whose single placeholder character is drawn as an icon, with optional
 * fixed-width gaps before and after it. The icon comes from the constructor's drawable or, failing
 * that, from iconRes through a static cache of soft references keyed by resource id. Callers set
 * the public fields or use the chained setters, then call build. build lays out the text, sizes
 * the drawable and attaches an IconImageSpan plus FixedWidthSpan gaps.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.SoftReference;

import app.span.IconImageSpan;

public class DrawableSpanBuilder {
    public Context context;
    @DrawableRes
    public int iconRes;
    public Drawable drawable;
    public int iconWidth;
    public int iconHeight;
    public boolean tint;
    public int leadingIconRes;
    public int trailingIconRes;
    /**
     * Shared by every builder. An entry whose drawable the garbage collector has cleared is
     * reloaded from resources and replaced on its next lookup.
     */
    public static SparseArray<SoftReference<Drawable>> drawableCache = new SparseArray<>();

    public DrawableSpanBuilder(@NonNull Context context) {
        this.context = context;
    }

    public DrawableSpanBuilder(@NonNull Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
    }

    public DrawableSpanBuilder setTint(boolean tint) {
        this.tint = tint;
        return this;
    }
    public DrawableSpanBuilder setTrailingIconRes(int trailingIconRes) {
        this.trailingIconRes = trailingIconRes;
        return this;
    }

    public static Drawable loadCachedDrawable(Context context, @DrawableRes int iconRes) {
        if (PatchProxy.isSupport(DrawableSpanBuilder.class)) {
            Object obj = PatchProxy.applyTwoRefs(context, iconRes, null, DrawableSpanBuilder.class, "2");
            if (obj != PatchProxyResult.class) {
                return (Drawable) obj;
            }
        }
        Drawable drawable = null;
        // A missing key and a cleared reference both leave drawable null, so the lookup falls
        // through to loading from resources.
        SoftReference<Drawable> ref = drawableCache.get(iconRes);
        if (ref != null) {
            drawable = ref.get();
        }

        if (drawable != null) {
            return drawable;
        } else {
            drawable = context.getResources().getDrawable(iconRes);
            if (drawable != null) {
                drawableCache.put(iconRes, new SoftReference<>(drawable));
            }

            return drawable;
        }
    }

    public SpannableString build() {
        Object obj = PatchProxy.apply(null, this, DrawableSpanBuilder.class, "1");
        if (obj != PatchProxyResult.class) {
            return (SpannableString) obj;
        }

        String imageText;
        int startAt;
        int endAt;
        // Layout by flags: with neither gap the text is "i" and the icon sits at 0..1. A leading
        // gap gives " i" with the gap at 0..1 and the icon at 1..2. A trailing gap appends a space
        // at startAt+1.
        if (this.leadingIconRes > 0) {
            imageText = "" + " " + "i";
            startAt = 1;
        } else {
            imageText = "" + "i";
            startAt = 0;
        }

        if (this.trailingIconRes > 0) {
            imageText = imageText + " ";
        }

        SpannableString spannableString = new SpannableString(imageText);
        Drawable d = this.drawable == null ? loadCachedDrawable(this.context, this.iconRes) : this.drawable;
        // A drawable taken from the cache is replaced by a new instance from its ConstantState, so
        // the setBounds call below acts on that instance and not on the shared cached object. A
        // drawable passed in by the caller is used as is.
        if (this.drawable == null && d != null && d.getConstantState() != null) {
            d = d.getConstantState().newDrawable(this.context.getResources());
        }
        // When no drawable is found, the text gets no icon span, but the gap spans below are still
        // attached.
        if (d != null) {
            if (this.iconWidth > 0 && this.iconHeight > 0) {
                d.setBounds(0, 0, this.iconWidth, this.iconHeight);
            } else {
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }

            IconImageSpan imageSpan = new IconImageSpan(d, "i");
            imageSpan.setTint(this.tint);
            endAt = startAt + 1;
            spannableString.setSpan(imageSpan, startAt, endAt, 17);
        }

        if (this.leadingIconRes > 0) {
            spannableString.setSpan(new FixedWidthSpan(this.leadingIconRes), startAt - 1, startAt, 33);
        }

        if (this.trailingIconRes > 0) {
            spannableString.setSpan(new FixedWidthSpan(this.trailingIconRes), startAt + 1, startAt + 2, 33);
        }

        return spannableString;
    }
}
