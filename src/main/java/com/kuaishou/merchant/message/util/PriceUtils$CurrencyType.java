/*
 * Source-only annotation whose int constants tag a currency type: RMB is 0, Kwai is 1.
 */
package com.kuaishou.merchant.message.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PriceUtils$CurrencyType {
    public static final int TYPE_KWAI = 1;
    public static final int TYPE_RMB = 0;
}
