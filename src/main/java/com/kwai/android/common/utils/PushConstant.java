/*
 * Constants shared by code that shows and reports push messages: process name suffixes,
 * notification channel ids, intent extra keys, and groups of integer codes for settings state,
 * registration results, display outcomes and init results. Each group of codes is an annotation
 * whose @IntDef lets lint check that int values marked with it are among the listed ones. With
 * source retention nothing is kept at runtime, so the codes are plain compile-time ints.
 */
package com.kwai.android.common.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Desc push显示、统计相关定义
 */
public interface PushConstant {
    /**
     * Android reads a process name that begins with a colon as a process private to the app, named
     * after the package plus this suffix.
     */
    String SUICIDE_PROCESS_NAME = ":suicide_notification";
    String KLINK_PROCESS_NAME = ":messagesdk"; // 消息sdk所在进程
    String DEFAULT_NOTIFY_CHANNEL_ID_1 = "default_push_sdk_notify_channel";
    String DEFAULT_NOTIFY_CHANNEL_ID_2 = "push_sdk_notify_channel_no_limit";

    /**
     * @Desc IntentExtra所使用的key
     */
    interface IntentKey {
        String PUSH_MSG_DATA = "PUSH_MSG_DATA";
        String PUSH_MSG_DATA_JSON = "PUSH_MSG_DATA_JSON";
        /**
         * The extra is stored under the key "provider" and not under the constant's name, so code
         * that reads intents must use this constant rather than a literal.
         */
        String PUSH_CHANNEL = "provider";
        String PUSH_ID = "message_id";
    }

    /**
     * @Desc 用户通知设置选项
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SETTING_STATUS.UNKNOWN, SETTING_STATUS.ENABLE, SETTING_STATUS.DISABLE,
            SETTING_STATUS.ENABLE_NOTIFY_HIDE_SHOWN})
    @interface SETTING_STATUS {
        int UNKNOWN = 0;
        int ENABLE = 1;
        // DISABLE is negative, so code that compares status values cannot treat zero as the
        // lowest.
        int DISABLE = -1;
        int ENABLE_NOTIFY_HIDE_SHOWN = 2;
    }

    /**
     * @Desc push注册过程中发生的失败
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({REGISTER_FAILED_CODE.UNKNOWN, REGISTER_FAILED_CODE.GET_TOKEN_TIMEOUT,
            REGISTER_FAILED_CODE.API_FAILED, REGISTER_FAILED_CODE.ILLEGAL_PARAMS})
    @interface REGISTER_FAILED_CODE {
        int UNKNOWN = 0;
        int GET_TOKEN_TIMEOUT = 1; // 获取token超时
        int API_FAILED = 2; // 推送注册接口失败
        int ILLEGAL_PARAMS = 3; // 错误的参数
    }

    /**
     * @Desc 通知显示异常,未显示到状态栏
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PUSH_PROCESS_CODE.UNKNOWN, PUSH_PROCESS_CODE.NOTIFY_CENTER_DISABLE,
            PUSH_PROCESS_CODE.NOTIFY_CHANNEL_DISABLE, PUSH_PROCESS_CODE.NOT_SHOW_ON_FOREGROUND,
            PUSH_PROCESS_CODE.UNDETECTED_ON_STATUS_BAR, PUSH_PROCESS_CODE.EMPTY_TITLE_OR_BODY,
            PUSH_PROCESS_CODE.COMBINE_DROP}
    )
    @interface PUSH_PROCESS_CODE  {
        int UNKNOWN = 0;
        // Codes are not contiguous; these exact numbers are what gets compared or reported, so
        // they must not be renumbered.
        int NOTIFY_CENTER_DISABLE = 3;
        int NOTIFY_CHANNEL_DISABLE = 4;
        int NOT_SHOW_ON_FOREGROUND = 5;
        int UNDETECTED_ON_STATUS_BAR = 7;
        int EMPTY_TITLE_OR_BODY = 8;
        int COMBINE_DROP = 9;
    }

    /**
     * @Desc push注册相关的原因码
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PUSH_REGISTER_CODE.UNKNOWN, PUSH_REGISTER_CODE.TOKEN_IS_NULL,
            PUSH_REGISTER_CODE.NOT_NEED_INIT, PUSH_REGISTER_CODE.NOT_NEED_REGISTER_AGAIN})
    @interface PUSH_REGISTER_CODE {
        int UNKNOWN = 0;
        int TOKEN_IS_NULL = 1; // token是null
        int NOT_NEED_INIT = 2;
        int NOT_NEED_REGISTER_AGAIN = 3;
    }

    /**
     * @Desc push内部处理的原因码
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PUSH_INTERNAL_CODE.PROTOCOL_IS_OLD})
    @interface PUSH_INTERNAL_CODE {
        int PROTOCOL_IS_OLD = 0; // 协议版本过旧
    }

    /**
     * @Desc push 初始化结果码
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PUSH_INIT_CODE.SUCCESS, PUSH_INIT_CODE.PARAMS_ILLEGAL, PUSH_INIT_CODE.INIT_EXCEPTION})
    public @interface PUSH_INIT_CODE {
        int SUCCESS = 0;
        int PARAMS_ILLEGAL = 1;
        int INIT_EXCEPTION = 2;
        int DEFAULT = 3;
    }
}
