/*
 * Builds coloured text from a $$ template and a list of values, using the same piece-and-value
 * walk as TaskSpanUtils but without a typeface. A leading value goes through
 * SpanUtils.appendColored with the dp size only. Later values go through appendColoredSpan with
 * both the dp and px sizes. parseTextColor supplies each value's colour.
 */
package app.homepage.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import app.util.SpanUtils;
import res.ColorIds;
import app.resource2.ResourceUtils;

import com.kuaishou.biz_home.homepage.model.bean.task.TextBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import util.CollectionUtils2;

import java.util.List;

public class TaskTextBuilder {
    public static int parseTextColor(String color, boolean forceDefaultColor) {
        Object apply;
        if (PatchProxy.isSupport(TaskTextBuilder.class) && (apply = PatchProxy.applyTwoRefs(color, Boolean.valueOf(forceDefaultColor), null, TaskTextBuilder.class, "2")) != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // There is no empty-string shortcut here, unlike TaskSpanUtils.parseColorOrDefault.
        // Forcing is checked first, and any value Color.parseColor rejects falls back to the
        // fallbackColor resource colour.
        if (forceDefaultColor) {
            return ResourceUtils.getColor(ColorIds.forcedColor);
        }
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return ResourceUtils.getColor(ColorIds.fallbackColor);
        }
    }

    public static SpannableStringBuilder buildColoredText(String text, List<TextBean.TextData> infoList, int textSizeDp, int textSizePx, boolean forceDefaultColor) {
        Object apply;
        if (PatchProxy.isSupport(TaskTextBuilder.class) && (apply = PatchProxy.apply(new Object[]{text, infoList, Integer.valueOf(textSizeDp), Integer.valueOf(textSizePx), Boolean.valueOf(forceDefaultColor)}, null, TaskTextBuilder.class, "1")) != PatchProxyResult.class) {
            return (SpannableStringBuilder) apply;
        }
        if (TextUtils.k(text)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Without markers or values, the markers are removed and the plain text is returned.
        if (!text.contains("$$") || CollectionUtils2.isEmpty(infoList)) {
            return builder.append(text.replace("$$", ""));
        }
        // [$$] matches one $ at a time, so "Pay $$ now" splits into "Pay ", "", " now". The empty
        // piece is skipped in the loop.
        String[] split = text.split("[$$]");
        if (split.length <= 0) {
            return null;
        }
        int index = 0;
        if (text.startsWith("$$") && infoList.size() > 0) {
            TextBean.TextData data0 = infoList.get(0);
            if (data0 != null && !TextUtils.k(data0.mContent) && !TextUtils.k(data0.mColor)) {
                int span0Color = parseTextColor(data0.mColor, forceDefaultColor);
                SpanUtils.appendColored(builder, data0.mContent, textSizeDp, span0Color);
                index = 1;
            }
        }
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.k(split[i])) {
                builder.append(split[i]);
                // Values are taken in list order after each non-empty piece. A value lacking
                // content or colour stops index from advancing, so no later value is appended.
                if (index < infoList.size() && infoList.get(index) != null && !TextUtils.k(infoList.get(index).mContent) && !TextUtils.k(infoList.get(index).mColor)) {
                    SpanUtils.appendColoredSpan(
                            builder,
                            infoList.get(index).mContent,
                            textSizeDp,
                            parseTextColor(infoList.get(index).mColor, forceDefaultColor),
                            textSizePx);
                    index++;
                }
            }
        }
        return builder;
    }
}
