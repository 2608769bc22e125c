/*
 * Groups the Snow engine's integer and string constants into nested annotation types with SOURCE
 * retention, so they can tag int or String parameters at compile time and leave nothing to check
 * at run time. The nested annotations declare only constants, no elements, so callers read values
 * as, for example, SnowConstants.QosType.REALTIME.
 */
package com.kuaishou.snow.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SnowConstants {

    /**
     * Selects which kind of property a call concerns; the values are the distinct codes 0 to 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PropertyFlag {
        int DEBUG_INFO = 0;

        int QOS = 1;

        int PRIVATE_KEY = 2;
    }

    /**
     * Short string keys that name properties; each resolution is split into separate width and
     * height keys.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PropertyKey {
        /**
         * 预览分辨率的宽
         */
        String PREVIEW_WIDTH = "pre_w";

        /**
         * 预览分辨率的高
         */
        String PREVIEW_HEIGHT = "pre_h";

        /**
         * 采集分辨率的宽
         */
        String CAPTURE_WIDTH = "cap_w";

        /**
         * 采集分辨率的高
         */
        String CAPTURE_HEIGHT = "cap_h";

        /**
         * AES传输加密key
         */
        String AES_ENCODE_PRIV_KEY = "priv_key";
        /**
         * PK 关联 game id
         */
        String PK_GAME_ID = "pk_id";

    }

    /**
     * Each non-zero value is a single bit, so they combine with |: REALTIME 1, SUMMARY 2 and
     * NETWORK_INFO 4, so REALTIME | NETWORK_INFO is 5, while DISABLE_ALL is the empty mask 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface QosType {
        /**
         * 关闭所有服务质量数据采集
         */
        int DISABLE_ALL = 0;

        /**
         * 服务质量的实时数据
         */
        int REALTIME = 0x01 << 0;

        /**
         * 服务质量的汇总数据
         */
        int SUMMARY = 0x01 << 1;

        /**
         * 报告实时网络数据
         */
        int NETWORK_INFO = 0x01 << 2;

    }

    /**
     * Sequential codes 0 to 3, one for each raw frame pixel layout.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RawVideoFormat {
        /**
         * YUV420P 格式
         */
        int RAW_VIDEO_I420 = 0;

        /**
         * NV12 格式
         */
        int RAW_VIDEO_NV12 = 1;

        /**
         * NV21 格式
         */
        int RAW_VIDEO_NV21 = 2;

        /**
         * ARGB 格式
         */
        int RAW_VIDEO_ARGB = 3;
    }

    /**
     * Across these values bit 0 set means full range and bit 1 set means BT.709, so 0x03 is
     * full-range BT.709.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface VideoColorSpace {
        /**
         * Limit range BT.601
         */
        int BT601_LIMIT_CSP = 0x00;

        /**
         * Full range BT.601
         */
        int BT601_FULL_CSP = 0x01;

        /**
         * Limit range BT.709
         */
        int BT709_LIMIT_CSP = 0x02;

        /**
         * Full range BT.709
         */
        int BT709_FULL_CSP = 0x03;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface AudioDataType {
        /** AAC 数据 */
        int AUDIO_DATA_TYPE_AAC = 0;
        /** PCM 数据 */
        int AUDIO_DATA_TYPE_PCM = 1;
    }

    /**
     * Every scene code is a multiple of 256; for example 768 is 3 × 256, and the two documented
     * scenes below follow the same pattern.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AudioScene {
        int K_AUDIO_SCENE_MOVIE_RECORD = 256;
        int K_AUDIO_SCENE_LIVE_STREAM = 512;
        int K_AUDIO_SCENE_LIVE_STREAM_WITH_CHAT = 1792;
        int K_AUDIO_SCENE_LIVE_GROUP_CHAT = 2048;
        int K_AUDIO_SCENE_LIVE_CHAT = 768;
        int K_AUDIO_SCENE_GAME_CHAT = 1024;
        int K_AUDIO_SCENE_PLAY_AUDIO = 1280;
        int K_AUDIO_SCENE_PRIV_MSG_CHAT = 3328;
        int K_AUDIO_SCENE_PRIV_MSG_WATCH_TGR = 3584;

        /**
         * 只录音场景
         */
        int K_AUDIO_SCENE_RECORD_ONLY = 2816;

        /**
         *只通话场景
         */
        int K_AUDIO_SCENE_CHAT_ONLY = 1536;
    }
}
