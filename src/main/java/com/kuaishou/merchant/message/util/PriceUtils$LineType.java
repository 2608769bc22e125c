package com.kuaishou.merchant.message.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for the price line style constants below.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PriceUtils$LineType {
    public static final int STYLE_STRIKE_THROUGH = 2;
    public static final int STYLE_UNDERLINE = 1;
    public static final int STYLE_WITHOUT_LINE = 0;
}
