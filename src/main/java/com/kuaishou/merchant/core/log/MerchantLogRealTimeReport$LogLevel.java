/*
 * Single-letter codes for log levels, kept as string constants in a source-retention annotation so
 * that each use compiles to a literal.
 */
package com.kuaishou.merchant.core.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MerchantLogRealTimeReport$LogLevel {
    String VERBOSE = "V";
    String DEBUG = "D";
    String INFO = "I";
    String WARN = "W";
    String ERROR = "E";
    String KEY = "K";
}
