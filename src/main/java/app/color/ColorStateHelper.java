/*
 * Turns string maps into Android colors: findColor and getBackgroundColor each scan a map for one
 * key and parse its string value through NoOpScalerWorker.parseColor with the caller's bridge, and
 * buildColorStateList runs findColor on each per-state sub-map to build a ColorStateList. All
 * methods are static and share no state.
 */
package app.color;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;

import app.render.NoOpScalerWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 多态色处理助手类。
 * 生成 Android 自己的 ColorStateList
 */
public class ColorStateHelper {
    /**
     * Outer-map keys that buildColorStateList recognizes; any other outer key is ignored.
     */
    public final static String NORMAL_STATE_KEY = "normal";
    public final static String PRESSED_STATE_KEY = "pressed";
    public final static String DISABLED_STATE_KEY = "disabled";
    public final static String BACKGROUND_COLOR_KEY = "backgroundColor";
    public final static String COLOR_KEY = "color";

    /**
     * Returns the first entry keyed "color" whose string value parses to a non-null color;
     * non-string values, other keys and unparsable strings fall through to the default.
     */
    public static int findColor(HashMap hashMap, com.zalnedex.core.bridge.a_2 bridge) {
        // Opaque black as an ARGB int (0xFF000000), returned when no usable color entry exists.
        int result = -0x1000000;//默认黑色
        for (Object o : hashMap.entrySet()) {
            Map.Entry item = (Map.Entry) o;
            String key = item.getKey().toString();
            Object value = item.getValue();
            if (value instanceof String) {
                String colorG = (String) value;
                if (COLOR_KEY.equals(key)) {
                    Integer parsedColor = NoOpScalerWorker.parseColor(colorG, bridge);
                    if (parsedColor != null) {
                        return parsedColor;
                    }
                }
            }
        }
        return result;
    }

    @ColorInt
    public static int getBackgroundColor(HashMap hashMap, com.zalnedex.core.bridge.a_2 bridge) {
        // Opaque white (0xFFFFFFFF), also returned for a null or empty map, which is checked
        // before iterating.
        int result = -0x1;//默认白色
        if (hashMap != null && hashMap.size() > 0) {
            for (Object o : hashMap.entrySet()) {
                Map.Entry item = (Map.Entry) o;
                String key = item.getKey().toString();
                Object value = item.getValue();
                if (value instanceof String) {
                    String colorG = (String) value;
                    if (BACKGROUND_COLOR_KEY.equals(key)) {
                        Integer parsedColor = NoOpScalerWorker.parseColor(colorG, bridge);
                        if (parsedColor != null) {
                            return parsedColor;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null when the map is null or empty, or when no recognized state key maps to a
     * HashMap value.
     */
    public static ColorStateList buildColorStateList(HashMap hashMap, com.zalnedex.core.bridge.a_2 bridge) {
        if (hashMap == null || hashMap.size() <= 0) {
            return null;
        }
        Iterator<Map.Entry> iterator = hashMap.entrySet().iterator();
        List<int[]> states = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry item = iterator.next();
            String key = item.getKey().toString();
            Object value = item.getValue();
            // Only nested maps carry a state's color, so a string or other value under a state key
            // is skipped.
            if (!(value instanceof HashMap)) {
                continue;
            }
            // Falls back to black when the sub-map has no parsable color entry.
            int parsedColor = findColor((HashMap) value, bridge);
            if (DISABLED_STATE_KEY.equals(key)) {
                // The negated attribute matches views that are not enabled.
                states.add(new int[]{-android.R.attr.state_enabled});
                colors.add(parsedColor);
            } else if (PRESSED_STATE_KEY.equals(key)) {
                states.add(new int[]{android.R.attr.state_pressed});
                colors.add(parsedColor);
            } else if (NORMAL_STATE_KEY.equals(key)) {
                states.add(new int[]{});
                colors.add(parsedColor);
            }
        }
        if (states.size() <= 0) {
            return null;
        }
        int[][] tempStates = new int[states.size()][];
        int[] tempColors = new int[colors.size()];
        // Copies both lists back to front, so the entry iterated last comes first; ColorStateList
        // uses the first spec that matches, so iterating normal then pressed yields specs
        // {pressed}, {} and a pressed view gets the pressed color.
        for (int index = 0, i = states.size() - 1; i >= 0; i--, index++) {
            int[] itemStates = states.get(i);
            tempStates[index] = itemStates;
            Integer color = colors.get(i);
            tempColors[index] = color;
        }
        return new ColorStateList(tempStates, tempColors);
    }
}
