/*
 * Plugin contract for sending one log line with a level, tag, message and optional exception name
 * and throwable. The level is limited at compile time to one of six single-letter codes.
 */
package com.kuaishou.merchant.core.pluginInterface;

import androidx.annotation.StringDef;

import app.account.BasePlugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IMerchantRealTimeLogPlugin extends BasePlugin {

    /**
     * log日志
     */
    void log(@LogLevel String level, String tag, String message, String exceptionName, Throwable exception);


    /**
     * Checked only by tooling, since the annotation is kept in source and not past it.
     */
    @StringDef(value = {
            LogLevel.VERBOSE, LogLevel.DEBUG, LogLevel.INFO,
            LogLevel.WARN, LogLevel.ERROR, LogLevel.KEY
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface LogLevel {
        String VERBOSE = "V";
        String DEBUG = "D";
        String INFO = "I";
        String WARN = "W";
        String ERROR = "E";
        String KEY = "K";
    }

}
