/*
 * Parses a color string into an ARGB int, falling back to the caller's default for null, empty or
 * unparsable input.
 */
package app.common;

import android.graphics.Color;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ColorParser {
    @NotNull
    public static final ColorParser INSTANCE = new ColorParser();

    @JvmStatic
    public static final int parseColorOrDefault(@Nullable String value, int defVal) {
        if (PatchProxy.isSupport(ColorParser.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(value, defVal, null, ColorParser.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }
        if (TextUtils.isEmpty(value)) {
            return defVal;
        }
        try {
            // Any Throwable from Color.parseColor, such as one for an unknown color name, leaves
            // defVal as the result; on success defVal is reused to hold the parsed color.
            defVal = Color.parseColor(value);
        } catch (Throwable e) {
            // 解析失败时返回默认值
        }
        return defVal;
    }
}
