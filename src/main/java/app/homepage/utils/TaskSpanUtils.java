/*
 * Builds styled task text from a template with $$ markers and a list of values. Each value is
 * appended in order as a span with its own colour, the given typeface, and a text size converted
 * from dp to px. buildSpannable and buildSpannableWithDefaultFont both end in
 * buildSpannableWithTypeface, and the latter supplies FontLoader's typeface. parseColorOrDefault
 * turns each value's colour string into the int passed to the span.
 */
package app.homepage.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import app.activity.ActivityProvider;
import app.util.SpanUtils;
import app.registry.ProviderRegistry;
import res.ColorIds;
import app.resource2.ResourceUtils;

import com.kuaishou.biz_home.homepage.model.bean.task.TextBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.CollectionUtils2;
import util.FontLoader;
import util.ScreenUtils;

import java.util.List;

public class TaskSpanUtils {
    public static final String TAG = "TaskSpanStringUtils";
    /**
     * The split below uses the regex class [$$], which matches a single $. So each $$ leaves an
     * empty piece between its two characters, and a lone $ also splits the text.
     */
    public static final String placeholderToken = "$$";

    public static SpannableStringBuilder buildSpannable(TextBean textBean, int textSizeDp, @ColorRes int defaultColorRes) {
        Object apply;
        if (PatchProxy.isSupport(TaskSpanUtils.class) && (apply = PatchProxy.applyThreeRefs(textBean, Integer.valueOf(textSizeDp), Integer.valueOf(defaultColorRes), null, TaskSpanUtils.class, "1")) != PatchProxyResult.class) {
            return (SpannableStringBuilder) apply;
        }
        // 不传字体时使用默认字体
        return buildSpannableWithDefaultFont(textBean, textSizeDp, defaultColorRes, false);
    }

    public static SpannableStringBuilder buildSpannableWithTypeface(TextBean textBean, int textSizeDp, @ColorRes int defaultColorRes, @NonNull Typeface typeface, boolean forceDefaultColor) {
        if (PatchProxy.isSupport(TaskSpanUtils.class)) {
            Object apply = PatchProxy.apply(new Object[]{textBean, Integer.valueOf(textSizeDp), Integer.valueOf(defaultColorRes), typeface, Boolean.valueOf(forceDefaultColor)}, null, TaskSpanUtils.class, "3");
            if (apply != PatchProxyResult.class) {
                return (SpannableStringBuilder) apply;
            }
        }
        if (textBean == null || TextUtils.isEmpty(textBean.mText)) {
            return null;
        }
        String text = textBean.mText;
        List<TextBean.TextData> infoList = textBean.mData;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With no marker or no values, the markers are stripped and plain text is returned. For
        // example, "Earn $$ coins" with no data gives "Earn  coins".
        if (!text.contains(placeholderToken) || CollectionUtils2.isEmpty(infoList)) {
            return builder.append(text.replace(placeholderToken, ""));
        }
        // "Done $$ of $$" splits into "Done ", "", " of " because trailing empty pieces are
        // dropped. "$$" alone splits into an empty array, which returns null below.
        String[] split = text.split("[$$]");
        if (split.length <= 0) {
            return null;
        }
        int index = 0;
        // A leading marker has no text before it, so the first value goes ahead of everything and
        // the loop continues from the second. If that first value lacks content or colour, index
        // stays 0 and the value is tried after the first text piece instead.
        if (text.startsWith(placeholderToken) && infoList.size() > 0) {
            TextBean.TextData data0 = infoList.get(0);
            if (data0 != null && !TextUtils.isEmpty(data0.mContent) && !TextUtils.isEmpty(data0.mColor)) {
                // The pixel size is converted using the application obtained from the registry's
                // activity provider.
                int textSizePx0 = ScreenUtils.dpToPx(((ActivityProvider) ProviderRegistry.get(1898062506)).getApplication(), textSizeDp);
                int span0Color = parseColorOrDefault(data0.mColor, defaultColorRes, forceDefaultColor);
                SpanUtils.appendTypefaced(builder, data0.mContent, textSizePx0, span0Color, typeface);
                index = 1;
            }
        }
        // Each non-empty piece is followed by the next value in the list, so values sit after
        // pieces rather than at marker positions. For example, "Done $$ of $$ tasks" with values 3
        // and 5 gives "Done 3 of 5 tasks". Surplus values are dropped. A value lacking content or
        // colour does not advance index, so no later value is appended either.
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                builder.append(split[i]);
                if (index < infoList.size() && infoList.get(index) != null && !TextUtils.isEmpty(infoList.get(index).mContent) && !TextUtils.isEmpty(infoList.get(index).mColor)) {
                    SpanUtils.appendTypefaced(
                            builder,
                            infoList.get(index).mContent,
                            ScreenUtils.dpToPx(((ActivityProvider) ProviderRegistry.get(1898062506)).getApplication(), textSizeDp),
                            parseColorOrDefault(infoList.get(index).mColor, defaultColorRes, forceDefaultColor),
                            typeface);
                    index++;
                }
            }
        }
        return builder;
    }

    public static SpannableStringBuilder buildSpannableWithDefaultFont(TextBean textBean, int textSizeDp, @ColorRes int defaultColorRes, boolean forceDefaultColor) {
        Object apply;
        if (PatchProxy.isSupport(TaskSpanUtils.class) && (apply = PatchProxy.applyFourRefs(textBean, Integer.valueOf(textSizeDp), Integer.valueOf(defaultColorRes), Boolean.valueOf(forceDefaultColor), null, TaskSpanUtils.class, "2")) != PatchProxyResult.class) {
            return (SpannableStringBuilder) apply;
        }
        return buildSpannableWithTypeface(textBean, textSizeDp, defaultColorRes, FontLoader.getTypeface(), forceDefaultColor);
    }

    @ColorRes
    public static int parseColorOrDefault(String colorValue, @ColorRes int defaultColorRes, boolean forceDefaultColor) {
        Object apply;
        if (PatchProxy.isSupport(TaskSpanUtils.class) && (apply = PatchProxy.applyThreeRefs(colorValue, Integer.valueOf(defaultColorRes), Boolean.valueOf(forceDefaultColor), null, TaskSpanUtils.class, "4")) != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Empty input returns defaultColorRes before forceDefaultColor is checked. With
        // forceDefaultColor set, any non-empty value becomes the forcedColor resource colour.
        if (TextUtils.isEmpty(colorValue)) {
            return defaultColorRes;
        }
        if (forceDefaultColor) {
            return ResourceUtils.getColor(ColorIds.forcedColor);
        }
        try {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws on anything
            // it cannot read; that case lands in the catch.
            return Color.parseColor(colorValue);
        } catch (Exception e) {
            return defaultColorRes;
        }
    }
}
