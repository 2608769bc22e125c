/*
 * Describes one entry of a chat keyboard's extra-functions panel: a fixed name, icon, title, click
 * callback and optional count, plus visibility, enabled state and subtitle that callers may change
 * after construction. The string constants are the known entry names. ALL_FUNCTIONS lists all
 * seven names in a fixed order, and MEDIA_FUNCTIONS lists only the picture and camera names.
 */
package com.kuaishou.merchant.message.chat.keyboard.function;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MoreFunctionData {
    public static final String PICTURES = "pictures";
    public static final String CAMERA = "camera";
    public static final String CS_EVALUATION = "CSEvaluation";
    public static final String ORDER = "order";
    public static final String COMMODITY = "commodity";
    public static final String INVITE_TO_ORDER = "inviteToOrder";
    public static final String VALET_REFUND = "valetRefund";

    /**
     * Wrapped as unmodifiable, so any add or remove on this list throws
     * UnsupportedOperationException. Iteration follows the order written here.
     */
    public static final List<String> ALL_FUNCTIONS = Collections.unmodifiableList(Arrays.asList(
            PICTURES, CAMERA,
            CS_EVALUATION,
            ORDER, COMMODITY,
            INVITE_TO_ORDER, VALET_REFUND));

    public static final List<String> MEDIA_FUNCTIONS = Collections.unmodifiableList(Arrays.asList(
            PICTURES, CAMERA));
    public final String name;
    public final Drawable icon;
    public final String title;
    public final OnMoreFunctionClickListener listener;
    /**
     * Null means no count was given; the four-argument constructor always passes null.
     */
    @Nullable
    public final Integer count;

    /**
     * These are plain Java booleans, so they start false. A new entry is hidden and disabled until
     * a caller sets them.
     */
    public boolean visible;
    public boolean enabled;
    public String subtitle;

    public MoreFunctionData(String name, Drawable icon, String title, OnMoreFunctionClickListener listener) {
        this(name, icon, title, listener, null);
    }

    public MoreFunctionData(String name, Drawable icon, String title, OnMoreFunctionClickListener listener, Integer count) {
        this.name = name;
        this.icon = icon;
        this.title = title;
        this.listener = listener;
        this.count = count;
    }

    /**
     * The callback receives the data object itself, so one listener can serve several entries by
     * checking more.name.
     */
    public interface OnMoreFunctionClickListener {
        void onMoreFunctionClick(Activity activity, MoreFunctionData more);
    }
}
