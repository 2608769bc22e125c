/*
 * Converts the player's video-context record to and from JSON text or a JSONObject, mapping each
 * field to a fixed snake_case key. The two fromJson methods read the same keys in the same order
 * and fill a fresh record. toJson and toJsonObject write those same keys back, so a key added on
 * one side must be added on the other for its value to survive a round trip. Retry entries and the
 * adaptive block are handed to their own JSON helpers. Every method first asks the patch proxy for
 * a substitute result and returns it when one is given.
 */
package com.kwai.video.ksvodplayercore;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless holder of static converters; nothing is kept between calls.
 */
public final class VideoContext_JsonUtils {
    /**
     * Parses text into a new record. Text that cannot be parsed gives null, and a key that is
     * absent leaves that field at the record's constructor default.
     */
    public static KSVodPlayer.VideoContext fromJson(String result) {
        // Any value other than the PatchProxyResult.class marker is a substituted result and is
        // returned without running the body below. The id "1" tells this method apart from the
        // other three, which pass "2" to "4".
        Object apply = PatchProxy.applyOneRefs(result, null, VideoContext_JsonUtils.class, "1");
        if (apply != PatchProxyResult.class) {
            return (KSVodPlayer.VideoContext) apply;
        }
        JSONObject json = null;
        // Any exception from parsing is swallowed, which leaves json null so the next check
        // returns null instead of throwing.
        try {
            json = new JSONObject(result);
        } catch (Exception ignore) {

        }
        if (json == null) {
            return null;
        }
        KSVodPlayer.VideoContext item = new KSVodPlayer.VideoContext();
        // Each opt call falls back to the field's current value, which on a fresh record is the
        // constructor default, so a missing key changes nothing.
        item.mVideoProfile = json.optString("video_profile", item.mVideoProfile);
        item.mEnterAction = json.optString("enter_action", item.mEnterAction);
        item.mVideoId = json.optString("video_id", item.mVideoId);
        item.mPageName = json.optString("page_name", item.mPageName);
        // Timestamps are read with optLong, so a value that cannot be turned into a long also
        // keeps the default.
        item.mStartTimestamp = json.optLong("call_start_timestamp", item.mStartTimestamp);
        item.mClickTimeStamp = json.optLong("click_time_timestamp", item.mClickTimeStamp);
        item.mPrepareTimestamp = json.optLong("call_prepare_timestamp", item.mPrepareTimestamp);
        item.mClickToFirstFrame = json.optLong("click_to_first_frame", item.mClickToFirstFrame);
        item.mCallFirstFrameTimestamp = json.optLong("call_first_frame_timestamp", item.mCallFirstFrameTimestamp);
        {
            // When the key is absent or not an array, the field keeps its default. When it is
            // present, a new list replaces the old one rather than adding to it.
            JSONArray tmp = json.optJSONArray("call_video_context_timestamp");
            if (tmp != null) {
                ArrayList<Long> callUpdateVideoContextTimestamp = new ArrayList<>();
                for (int i = 0;i < tmp.length(); i++) {
                    // Each element must be a JSON number, or the cast throws out of fromJson.
                    // longValue truncates, so [100, 250.7] becomes [100, 250].
                    callUpdateVideoContextTimestamp.add(((Number) (tmp.opt(i))).longValue());
                }
                item.mCallUpdateVideoContextTimestamp = callUpdateVideoContextTimestamp;
            }
        }
        item.mCallOnPreparedTimestamp = json.optLong("call_on_prepared_timestamp", item.mCallOnPreparedTimestamp);
        item.mEnterTime = json.optLong("enter_time", item.mEnterTime);
        item.mLeaveTime = json.optLong("leave_time", item.mLeaveTime);
        {
            JSONArray tmp = json.optJSONArray("retry_player");
            if (tmp != null) {
                ArrayList<RetryPlayerStat.RetryPlayerStatItem> retryPlayer = new ArrayList<>();
                for (int i = 0;i < tmp.length(); i++) {
                    // Entries that are not objects are skipped. The list can therefore be shorter
                    // than the array, or even empty, and it is still assigned.
                    JSONObject feed = tmp.optJSONObject(i);
                    if (feed == null) {
                        continue;
                    }
                    RetryPlayerStat.RetryPlayerStatItem v = RetryPlayerStatItem_JsonUtils.fromJson(feed);
                    retryPlayer.add(v);
                }
                item.mRetryPlayer = retryPlayer;
            }
        }
        // The retry count is kept as a string here, not a number, on both the read and the write
        // side.
        item.mRetryCnt = json.optString("retry_cnt", item.mRetryCnt);
        item.mBlockExit = json.optString("block_exit", item.mBlockExit);
        item.mVodError = json.optString("vod_error", item.mVodError);
        item.volume = json.optString("volume", item.volume);
        item.mSeekExit = json.optString("seek_exit", item.mSeekExit);
        item.mParseErrorConfig = json.optString("parse_error_config", item.mParseErrorConfig);
        // Unlike the other fields, there is no fallback to the current value: whatever the
        // adaptive helper returns is stored. That includes a missing key, where the helper
        // receives null.
        item.mAdaptive = KSVodAdaptiveContext_JsonUtils.fromJson(json.optJSONObject("adaptive"));
        item.mCacheKeyConfusion = json.optString("cache_key_confusion", item.mCacheKeyConfusion);
        item.mQualityType = json.optString("quality_type", item.mQualityType);
        // Read as an int, matching the number the serializers write under support_hdr.
        item.mSupportHDR = json.optInt("support_hdr", item.mSupportHDR);
        item.mExtra = json.optString("stats_extra", item.mExtra);
        return item;
    }

    /**
     * Same mapping as the text overload but with no parse step; a null object returns null.
     */
    public static KSVodPlayer.VideoContext fromJson(JSONObject json) {
        Object apply = PatchProxy.applyOneRefs(json, null, VideoContext_JsonUtils.class, "2");
        if (apply != PatchProxyResult.class) {
            return (KSVodPlayer.VideoContext) apply;
        }
        if (json == null) {
            return null;
        }
        KSVodPlayer.VideoContext item = new KSVodPlayer.VideoContext();
        item.mVideoProfile = json.optString("video_profile", item.mVideoProfile);
        item.mEnterAction = json.optString("enter_action", item.mEnterAction);
        item.mVideoId = json.optString("video_id", item.mVideoId);
        item.mPageName = json.optString("page_name", item.mPageName);
        item.mStartTimestamp = json.optLong("call_start_timestamp", item.mStartTimestamp);
        item.mClickTimeStamp = json.optLong("click_time_timestamp", item.mClickTimeStamp);
        item.mPrepareTimestamp = json.optLong("call_prepare_timestamp", item.mPrepareTimestamp);
        item.mClickToFirstFrame = json.optLong("click_to_first_frame", item.mClickToFirstFrame);
        item.mCallFirstFrameTimestamp = json.optLong("call_first_frame_timestamp", item.mCallFirstFrameTimestamp);
        {
            JSONArray tmp = json.optJSONArray("call_video_context_timestamp");
            if (tmp != null) {
                ArrayList<Long> callUpdateVideoContextTimestamp = new ArrayList<>();
                for (int i = 0;i < tmp.length(); i++) {
                    callUpdateVideoContextTimestamp.add(((Number) (tmp.opt(i))).longValue());
                }
                item.mCallUpdateVideoContextTimestamp = callUpdateVideoContextTimestamp;
            }
        }
        item.mCallOnPreparedTimestamp = json.optLong("call_on_prepared_timestamp", item.mCallOnPreparedTimestamp);
        item.mEnterTime = json.optLong("enter_time", item.mEnterTime);
        item.mLeaveTime = json.optLong("leave_time", item.mLeaveTime);
        {
            JSONArray tmp = json.optJSONArray("retry_player");
            if (tmp != null) {
                ArrayList<RetryPlayerStat.RetryPlayerStatItem> retryPlayer = new ArrayList<>();
                for (int i = 0;i < tmp.length(); i++) {
                    JSONObject feed = tmp.optJSONObject(i);
                    if (feed == null) {
                        continue;
                    }
                    RetryPlayerStat.RetryPlayerStatItem v = RetryPlayerStatItem_JsonUtils.fromJson(feed);
                    retryPlayer.add(v);
                }
                item.mRetryPlayer = retryPlayer;
            }
        }
        item.mRetryCnt = json.optString("retry_cnt", item.mRetryCnt);
        item.mBlockExit = json.optString("block_exit", item.mBlockExit);
        item.mVodError = json.optString("vod_error", item.mVodError);
        item.volume = json.optString("volume", item.volume);
        item.mSeekExit = json.optString("seek_exit", item.mSeekExit);
        item.mParseErrorConfig = json.optString("parse_error_config", item.mParseErrorConfig);
        item.mAdaptive = KSVodAdaptiveContext_JsonUtils.fromJson(json.optJSONObject("adaptive"));
        item.mCacheKeyConfusion = json.optString("cache_key_confusion", item.mCacheKeyConfusion);
        item.mQualityType = json.optString("quality_type", item.mQualityType);
        item.mSupportHDR = json.optInt("support_hdr", item.mSupportHDR);
        item.mExtra = json.optString("stats_extra", item.mExtra);
        return item;
    }

    /**
     * Serializes a record to JSON text. Each put sits in its own try, so one failing field does
     * not stop the rest. A null record yields "{}", because every field access throws inside a
     * caught block.
     */
    public static String toJson(KSVodPlayer.VideoContext item) {
        Object apply = PatchProxy.applyOneRefs(item, null, VideoContext_JsonUtils.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        JSONObject json = new JSONObject();
        try {
            // A null field value leaves the key out, because putting null removes the mapping.
            json.put("video_profile", item.mVideoProfile);
        } catch (Exception ignore) {

        }
        try {
            json.put("enter_action", item.mEnterAction);
        } catch (Exception ignore) {

        }
        try {
            json.put("video_id", item.mVideoId);
        } catch (Exception ignore) {

        }
        try {
            json.put("page_name", item.mPageName);
        } catch (Exception ignore) {

        }
        try {
            json.put("call_start_timestamp", item.mStartTimestamp);
        } catch (Exception ignore) {

        }
        try {
            json.put("click_time_timestamp", item.mClickTimeStamp);
        } catch (Exception ignore) {

        }
        try {
            json.put("call_prepare_timestamp", item.mPrepareTimestamp);
        } catch (Exception ignore) {

        }
        try {
            json.put("click_to_first_frame", item.mClickToFirstFrame);
        } catch (Exception ignore) {

        }
        try {
            json.put("call_first_frame_timestamp", item.mCallFirstFrameTimestamp);
        } catch (Exception ignore) {

        }
        try {
            // The field mCallUpdateVideoContextTimestamp is written under
            // call_video_context_timestamp, the key the readers look for, although the two names
            // differ.
            json.put("call_video_context_timestamp", new JSONArray(item.mCallUpdateVideoContextTimestamp));
        } catch (Exception ignore) {

        }
        try {
            json.put("call_on_prepared_timestamp", item.mCallOnPreparedTimestamp);
        } catch (Exception ignore) {

        }
        try {
            json.put("enter_time", item.mEnterTime);
        } catch (Exception ignore) {

        }
        try {
            json.put("leave_time", item.mLeaveTime);
        } catch (Exception ignore) {

        }
        try {
            // The key is written only for a non-empty list, so an empty list reads back as the
            // record's default rather than as an empty list. The catch sits outside the loop, so
            // one failing entry drops the whole retry_player key.
            if (item.mRetryPlayer != null && (!item.mRetryPlayer.isEmpty())) {
                JSONArray tmp = new JSONArray();
                for (RetryPlayerStat.RetryPlayerStatItem v : item.mRetryPlayer) {
                    // Each entry is turned into text by its helper and parsed back into an object
                    // before it is added.
                    String result = RetryPlayerStatItem_JsonUtils.toJson(v);
                    tmp.put(new JSONObject(result));
                }
                json.put("retry_player", tmp);
            }
        } catch (Exception ignore) {

        }
        try {
            json.put("retry_cnt", item.mRetryCnt);
        } catch (Exception ignore) {

        }
        try {
            json.put("block_exit", item.mBlockExit);
        } catch (Exception ignore) {

        }
        try {
            json.put("vod_error", item.mVodError);
        } catch (Exception ignore) {

        }
        try {
            json.put("volume", item.volume);
        } catch (Exception ignore) {

        }
        try {
            json.put("seek_exit", item.mSeekExit);
        } catch (Exception ignore) {

        }
        try {
            json.put("parse_error_config", item.mParseErrorConfig);
        } catch (Exception ignore) {

        }
        try {
            // The adaptive block is nested as an object built by its helper's object converter.
            json.put("adaptive", KSVodAdaptiveContext_JsonUtils.toJsonObject(item.mAdaptive));
        } catch (Exception ignore) {

        }
        try {
            json.put("cache_key_confusion", item.mCacheKeyConfusion);
        } catch (Exception ignore) {

        }
        try {
            json.put("quality_type", item.mQualityType);
        } catch (Exception ignore) {

        }
        try {
            // Written as a number, which optInt reads back in fromJson.
            json.put("support_hdr", item.mSupportHDR);
        } catch (Exception ignore) {

        }
        try {
            // mExtra goes under stats_extra, the key fromJson reads back into the same field.
            json.put("stats_extra", item.mExtra);
        } catch (Exception ignore) {

        }
        // Returns the compact text. Callers that need the tree can use toJsonObject and avoid a
        // reparse.
        return json.toString();
    }

    /**
     * Builds the same keys as toJson but returns the object itself. Retry entries are nested
     * straight through the helper's object converter, with no trip through text.
     */
    public static JSONObject toJsonObject(KSVodPlayer.VideoContext item) {
        Object apply = PatchProxy.applyOneRefs(item, null, VideoContext_JsonUtils.class, "4");
        if (apply != PatchProxyResult.class) {
            return (JSONObject) apply;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("video_profile", item.mVideoProfile);
        } catch (Exception ignore) {

        }
        try {
            json.put("enter_action", item.mEnterAction);
        } catch (Exception ignore) {

        }
        try {
            json.put("video_id", item.mVideoId);
        } catch (Exception ignore) {

        }
        try {
            json.put("page_name", item.mPageName);
        } catch (Exception ignore) {

        }
        try {
            json.put("call_start_timestamp", item.mStartTimestamp);
        } catch (Exception ignore) {

        }
        try {
            json.put("click_time_timestamp", item.mClickTimeStamp);
        } catch (Exception ignore) {

        }
        try {
            json.put("call_prepare_timestamp", item.mPrepareTimestamp);
        } catch (Exception ignore) {

        }
        try {
            json.put("click_to_first_frame", item.mClickToFirstFrame);
        } catch (Exception ignore) {

        }
        try {
            json.put("call_first_frame_timestamp", item.mCallFirstFrameTimestamp);
        } catch (Exception ignore) {

        }
        try {
            json.put("call_video_context_timestamp", new JSONArray(item.mCallUpdateVideoContextTimestamp));
        } catch (Exception ignore) {

        }
        try {
            json.put("call_on_prepared_timestamp", item.mCallOnPreparedTimestamp);
        } catch (Exception ignore) {

        }
        try {
            json.put("enter_time", item.mEnterTime);
        } catch (Exception ignore) {

        }
        try {
            json.put("leave_time", item.mLeaveTime);
        } catch (Exception ignore) {

        }
        try {
            // The same rules as in toJson apply: only a non-empty list is written, and one failing
            // entry drops the whole retry_player key.
            if (item.mRetryPlayer != null && (!item.mRetryPlayer.isEmpty())) {
                JSONArray tmp = new JSONArray();
                for (RetryPlayerStat.RetryPlayerStatItem v : item.mRetryPlayer) {
                    tmp.put(RetryPlayerStatItem_JsonUtils.toJsonObject(v));
                }
                json.put("retry_player", tmp);
            }
        } catch (Exception ignore) {

        }
        try {
            json.put("retry_cnt", item.mRetryCnt);
        } catch (Exception ignore) {

        }
        try {
            json.put("block_exit", item.mBlockExit);
        } catch (Exception ignore) {

        }
        try {
            json.put("vod_error", item.mVodError);
        } catch (Exception ignore) {

        }
        try {
            json.put("volume", item.volume);
        } catch (Exception ignore) {

        }
        try {
            json.put("seek_exit", item.mSeekExit);
        } catch (Exception ignore) {

        }
        try {
            json.put("parse_error_config", item.mParseErrorConfig);
        } catch (Exception ignore) {

        }
        try {
            json.put("adaptive", KSVodAdaptiveContext_JsonUtils.toJsonObject(item.mAdaptive));
        } catch (Exception ignore) {

        }
        try {
            json.put("cache_key_confusion", item.mCacheKeyConfusion);
        } catch (Exception ignore) {

        }
        try {
            json.put("quality_type", item.mQualityType);
        } catch (Exception ignore) {

        }
        try {
            json.put("support_hdr", item.mSupportHDR);
        } catch (Exception ignore) {

        }
        try {
            json.put("stats_extra", item.mExtra);
        } catch (Exception ignore) {

        }
        // The caller gets a newly built object to extend or serialize.
        return json;
    }

}
