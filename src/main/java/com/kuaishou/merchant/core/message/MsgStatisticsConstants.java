/*
 * String and int constants used when reporting message statistics: event names, parameter keys,
 * source labels, cancel reasons, and stage names for fake-notification and in-app messages. Each
 * nested annotation has source retention, so it only groups named compile-time constants that
 * callers inline.
 */
package com.kuaishou.merchant.core.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MsgStatisticsConstants {

    /**
     * These three event names are plain static fields, not final, so they are read at run time
     * rather than inlined like the annotation constants.
     */
    public static String onlineMsgReceiveEvent = "ONLINE_MSG_RECEIVE";

    public static String msgDetailShowEvent = "MSG_DETAIL_SHOW";

    public static String conversationListSource = "CONVERSATION_LIST_SOURCE";

    @Retention(RetentionPolicy.SOURCE)
    public @interface LogParamsKey {
        String PAGE_CODE = "pageCode";
        String TYPE = "type";
        String MSG_ID = "msgId";
        String MSG_TYPE = "msgType";
        String SOURCE = "source";
        String CLIENT_UNIQUE_ID = "clientUniqueId";
        String SUB_BIZ = "subBiz";
        String REASON = "reason";
        String SENDER = "sender";
        String RECIEVE = "receive";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CsSource {
        String NORMAL = "normal";
        String PUSH = "push";
        String IN_APP = "in_app";
        String FAKE_NOTIFICATION = "fake_notification";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CancelReason {
        String SWITCH_OFF = "switch_off";
        String TIME_INVALID = "time_invalid";
        String SAME_TARGET = "same_target";
        String BLACK_LIST = "black_list";
        String BACKGROUND = "background";
        String UNKNOWN = "unknown";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FakeNotificationStage {
        String SHOW = "MSG_FAKE_NOTIFICATION_SHOW";
        String CANCEL = "MSG_FAKE_NOTIFICATION_CANCEL";
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface InAppStage {
        String SHOW = "IN_APP_MSG_SHOW";
        String CANCEL = "IN_APP_MSG_CANCEL";
        String CLICK = "IN_APP_MSG_CLICK";
        String MANUAL_CLOSE = "IN_APP_MSG_MANUAL_CLOSE";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface InAppType {
        /**
         * Ints rather than strings: 1 marks a single in-app message and 2 an aggregated one.
         */
        int SINGLE = 1;
        int AGGREGATION = 2;
    }


}
