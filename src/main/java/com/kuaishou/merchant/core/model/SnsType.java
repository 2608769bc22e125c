/*
 * String names of the sign-in channel types, kept as a source-retention constant annotation.
 */
package com.kuaishou.merchant.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SnsType {
    String KUAI_SHOU = "KUAI_SHOU";
    String PHONE = "PHONE";
    String QQ = "QQ";
    String WECHAT = "WECHAT";
    String SINA = "SINA";
}
