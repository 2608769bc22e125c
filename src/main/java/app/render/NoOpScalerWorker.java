package app.render;

import android.graphics.Color;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Colours written in script-side style text: "#RGB", "#RRGGBB", "#AARRGGBB", "rgb(r,g,b)",
 * "rgba(r,g,b,a)" (a from 0 to 1) or a colour name.
 */
public final class NoOpScalerWorker {
    private NoOpScalerWorker() {
    }

    /**
     * The colour the text names, or null when it names none. context is the script context the
     * text came from; literal colours do not need it.
     */
    @Nullable
    public static Integer parseColor(@Nullable String color, @Nullable Object context) {
        if (color == null) {
            return null;
        }
        String text = color.trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return null;
        }
        try {
            if (text.startsWith("rgb")) {
                return parseRgb(text);
            }
            if (text.startsWith("#") && text.length() == 4) {
                char r = text.charAt(1);
                char g = text.charAt(2);
                char b = text.charAt(3);
                text = "#" + r + r + g + g + b + b;
            }
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Nullable
    private static Integer parseRgb(String text) {
        int open = text.indexOf('(');
        int close = text.lastIndexOf(')');
        if (open < 0 || close < open) {
            return null;
        }
        String[] parts = text.substring(open + 1, close).split(",");
        if (parts.length != 3 && parts.length != 4) {
            return null;
        }
        int r = clamp(Math.round(Float.parseFloat(parts[0].trim())));
        int g = clamp(Math.round(Float.parseFloat(parts[1].trim())));
        int b = clamp(Math.round(Float.parseFloat(parts[2].trim())));
        int a = parts.length == 4 ? clamp(Math.round(Float.parseFloat(parts[3].trim()) * 255)) : 255;
        return Color.argb(a, r, g, b);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
