/*
 * Shared RTC constants: two enums that pair each entry with an explicit Arya5 integer, plus
 * source-retained annotation interfaces whose int fields name resolution levels, network quality,
 * connection states and reasons, notifications and error codes. Every interface field is
 * implicitly public static final, so these are compile-time constants that get inlined into
 * callers, and changing one means rebuilding those callers.
 */
package com.kuaishou.rtc.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SnowRtcConstants {
    int ONE = 1;
    int HUNDRED = 100;

    /**
     * Pass on the stored mArya5Value, not ordinal(): UNKNOWN comes first with ordinal 0 but value
     * -1, and VIDEO has ordinal 1 but value 0.
     */
    enum MetadataType {
        UNKNOWN(-1),
        VIDEO(0),
        AUDIO(1),
        LIVE_STREAM(2);

        public final int mArya5Value;

        MetadataType(int arya5Value) {
            mArya5Value = arya5Value;
        }
    }

    /**
     * SOURCE retention drops the annotation after compilation, so nothing checks at runtime that
     * an int came from this set.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DataStreamSyncMode {
        int NONE = 0;
        int AUDIO = 1;
        int VIDEO = 2;
    }

    /**
     * UNKNOWN is 0 and the named grades run 1 to 6 in the order listed, so 0 carries no grade.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NetworkQuality {
        int UNKNOWN = 0;
        int EXCELLENT = 1;
        int GOOD = 2;
        int POOR = 3;
        int BAD = 4;
        int V_BAD = 5;
        int UNAVAILABLE = 6;
    }

    /**
     * Levels run 0 to 5 in the same order as the resolutions in their names, so a larger level
     * names a larger resolution.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface VideoResolutionLevel {
        int LEVEL_180P = 0;
        int LEVEL_270P = 1;
        int LEVEL_360P = 2;
        int LEVEL_540P = 3;
        int LEVEL_720P = 4;
        int LEVEL_1080P = 5;
    }

    /**
     * These six codes have the same names and values as the first six in SnowNotificationType, so
     * a code from either set maps to the same name.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NotificationType {
        int AUDIO_DEVICE_START_SUCCEED = 1009;

        int AUDIO_DEVICE_START_FAILED = 2002;
        int AUDIO_DEVICE_INTERRUPT_AUDIO_EFFECT = 2003;
        int AUDIO_DEVICE_BLUETOOTH_NEW_CONNECT = 2004;
        int AUDIO_DEVICE_HAS_INTERRUPTED = 2005;
        int AUDIO_DEVICE_HAS_INTERRUPT_END = 2006;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ChannelConnectionChangedReason {
        int UNKNOWN                 = 0;
        int JOIN_CHANNEL            = 1;
        int JOIN_SUCCESS            = 2;
        int JOIN_FAILED             = 3;
        int LEAVE_CHANNEL           = 4;
        int REJOIN                  = 5;
        int REJOIN_SUCCESS          = 6;
        int REJOIN_FAIL             = 7;
        int INVALID_APPID           = 8;
        int INVALID_PARAM           = 9;
        int INVALID_TOKEN           = 10;
        int REJECTED_BY_SERVER      = 11;
        int SETTING_PROXY_SERVER    = 12;
        int RENEW_TOKEN             = 13;
        int CLIENT_IP_ADDRESS_CHANGED   = 14;
        int KEEP_ALIVE_TIMEOUT          = 15;
        int ROLE_SWITCH                 = 16;
        int JOIN_TOKEN_EXPIRED          = 17;
        int REJOIN_TOKEN_EXPIRED        = 18;
        int RETRY_JOIN_CHAN             = 19;
        int SERVER_ERROR                = 20;
    }
    /**
     * Unlike KSRTCConstants$KSRTCState, where IDLE is 0, these states start at 1, so a default int
     * of 0 matches none of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ConnectionState {
        int DISCONNECTED        = 1;
        int CONNECTING          = 2;
        int CONNECTED           = 3;
        int RECONNECTING        = 4;
        int FAILED              = 5;
    }
    /**
     * CONNECT_ERROR_STATE_INVALID: 状态错误，禁止连接
     * */
    @Retention(RetentionPolicy.SOURCE)
    @interface SnowRTCVerifyErrorCode {
        /**
         * Connect failures use 0x1 to 0x4 and disconnect failures use 0xa (10) and 0xb (11), which
         * leaves 5 to 9 unused.
         */
        int CONNECT_ERROR_CHANNEL_ID_INVALID   = 0x1;
        int CONNECT_ERROR_TOKEN_INVALID        = 0x2;
        int CONNECT_ERROR_STATE_INVALID        = 0x3;
        int CONNECT_ERROR_JOIN_CHANNEL_FAIL    = 0x4;
        int DISCONNECT_CHANNEL_ID_INVALID      = 0xa;
        int DISCONNECT_STATE_INVALID           = 0xb;
    }

    /**
     * Voice Party Business Scene
     */
    enum VoicePartyBusinessScene {
        VIDEO_CHAT(0),
        KTV(1);

        public final int mArya5Value;

        VoicePartyBusinessScene(int arya5Value) {
            mArya5Value = arya5Value;
        }
    }

    /**
     * Snow RTC error code.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SnowErrorCode {
        /**
         * Values do not follow declaration order and include negative permission codes, small
         * positive codes, a 2000 to 2016 block and 0x00010001 to 0x00010003 (65537 to 65539), so
         * match codes by value, never by position.
         */
        int NO_ERROR = 0;
        int JOIN_CHANNEL_FAILED = 50;
        int REJOIN_CHANNEL_FAILED = 115;
        int DISCONNECTED_FROM_MEDIA_SERVER = 22;
        int SIGNAL_JOINED_ROOM_CONNECTED_INVALID = 19;
        int SERVER_REJECT_WITH_ROOM_NOT_FOUND = 85;
        int CREATE_CHANNEL_NOT_EXIST = 91;
        int CREATE_TOO_MANY_STREAM_IDS = 90;
        int CREATE_ALREADY_EXIST = 89;
        int CREATE_BAD_ROLE_OR_SOURCE_TYPE = 92;
        int SEND_NOT_EXIST = 93;
        int SEND_PACKAGE_SIZE_TOO_LARGE = 94;
        int SEND_PACKAGES_SIZE_TOO_LARGE = 95;
        int SEND_TOO_MANY_PACKAGES_CNT = 96;
        int FAILED_TO_SET_LIVE_TRANSCODING = 56;
        int FAILED_TO_ADD_PUBLISH_STREAMING_URL = 57;
        int FAILED_TO_REMOVE_PUBLISH_STREAMING_URL = 58;
        int FAILED_TO_STOP_LIVE_TRANSCODING = 59;
        int VIDEO_ENCODER_FATAL_ERROR = 60;
        int VIDEO_DECODER_FATAL_ERROR = 61;
        int NO_MIC_PERMISSION = -1401;
        int NO_CAMERA_PERMISSION = -1501;
        int AUDIO_DEVICE = 0x00010001;
        int PARAM_INVALID = 0x00010002;
        int LEAVE_CHANNEL = 0x00010003;

        /**
         * Join errors run 2000 to 2011 and rejoin errors run 2012 to 2016; 2002 here is also
         * AUDIO_DEVICE_START_FAILED in the notification sets, so a code only has meaning within
         * the set it was read from.
         */
        int JOIN_CHANNEL_ERR_HTTP_FAILED_UNKNOWN = 2000;
        int JOIN_CHANNEL_ERR_HTTP_FAILED_TIME_OUT = 2001;
        int JOIN_CHANNEL_ERR_WRONG_RESPONSE = 2002;
        int JOIN_CHANNEL_ERR_INVALID_CONTENT = 2003;
        int JOIN_CHANNEL_ERR_UNKNOWN = 2004;
        int JOIN_CHANNEL_ERR_INVALID_PARAMETER = 2005;
        int JOIN_CHANNEL_ERR_INVALID_ROOM_ID = 2006;
        int JOIN_CHANNEL_ERR_INVALID_USER_ID = 2007;
        int JOIN_CHANNEL_ERR_INVALID_APP_ID = 2008;
        int JOIN_CHANNEL_ERR_INVALID_TOKEN = 2009;
        int JOIN_CHANNEL_ERR_TOKEN_EXPIRED = 2010;
        int JOIN_CHANNEL_ERR_SERVER_ERROR = 2011;
        int RE_JOIN_CHANNEL_ERR_HTTP_FAILED_UNKNOWN = 2012;
        int RE_JOIN_CHANNEL_ERR_HTTP_FAILED_TIME_OUT = 2013;
        int RE_JOIN_CHANNEL_ERR_WRONG_RESPONSE = 2014;
        int RE_JOIN_CHANNEL_ERR_TOKEN_EXPIRED = 2015;
        int RE_JOIN_CHANNEL_ERR_UNKNOWN = 2016;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface SnowNotificationType {
        /**
         * After these audio device codes, the phone call codes run 2017 to 2020 but are declared
         * out of numeric order.
         */
        int AUDIO_DEVICE_START_SUCCEED = 1009;
        int AUDIO_DEVICE_START_FAILED = 2002;
        int AUDIO_DEVICE_INTERRUPT_AUDIO_EFFECT = 2003;
        int AUDIO_DEVICE_BLUETOOTH_NEW_CONNECT = 2004;
        int AUDIO_DEVICE_HAS_INTERRUPTED = 2005;
        int AUDIO_DEVICE_HAS_INTERRUPT_END = 2006;
        /**
         * 通讯开始
         */
        int PHONE_CALL_STATE_CONNECTED = 2019;
        /**
         * 通讯挂断
         */
        int PHONE_CALL_STATE_DISCONNECTED = 2020;
        /**
         * 去电
         */
        int PHONE_CALL_STATE_DIALING = 2017;
        /**
         * 有来电
         */
        int PHONE_CALL_STATE_INCOMING = 2018;
    }
}
