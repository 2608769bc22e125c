/*
 * Collects live-playback records and prepares them for a prediction report. addCurrentPredictInfo
 * turns each report into a slice record on a shared static queue. A report with last_report_flag 1
 * also adds a history record that takes the all_pl_done and input_open values captured earlier by
 * collectHistoryInfoFromSliceReport. savePredictInfo snapshots the latest lists and the shared vod
 * feature object into instance fields, and uploadPredictInfo writes those snapshots into a report
 * JSON, so savePredictInfo must run first. getAndUpdatePredictDurationScore separately hands out
 * and prunes per-session score lists.
 */
package com.kwai.video.vallanor.liveevefeature;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.vallanor.evefeature.AwesomeDownloadInfo;
import com.kwai.video.vallanor.evefeature.EveNoSeqFeatures;
import com.kwai.video.vallanor.evefeature.PlayRecordInfo;
import com.kwai.video.vallanor.evefeature.PlayRecordManager;
import com.kwai.video.player.pragma.DebugLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRecordManager {

    /**
     * Passed to each static queue's FixedLinkedList constructor; snapshots ask lastN for
     * LIVE_PLAYER_EVE_RECORD_CNT entries, which is 10.
     */
    public static final int QUEUE_SIZE = 20;
    public static final int LIVE_PLAYER_EVE_RECORD_CNT = 10;

    /**
     * Static, so every LiveRecordManager instance adds to and snapshots the same two queues.
     */
    public static PlayRecordManager.FixedLinkedList<LivePlayRecordSliceInfo> livePlayRecordSliceInfoQueue =
            new PlayRecordManager.FixedLinkedList<>(QUEUE_SIZE);

    public static PlayRecordManager.FixedLinkedList<LivePlayRecordHistoryInfo> livePlayRecordHistoryInfoQueue =
            new PlayRecordManager.FixedLinkedList<>(QUEUE_SIZE);

    public List<LivePlayRecordSliceInfo> localNPlayRecordSliceInfo;
    public List<LivePlayRecordHistoryInfo> localNPlayRecordHistoryInfo;
    public List<PlayRecordInfo> localNPlayRecordInfo;
    public List<AwesomeDownloadInfo> localAwesomeDownloadInfo;
    public EveNoSeqFeatures localVodEveNoSeqFeatures;
    public LiveEveNoSeqFeatures localLiveEveNoSeqFeatures;
    /**
     * saveLocalVodEveNoSeqFeatures stores this reference, so later field changes on this object
     * show in the saved snapshot until the static is reassigned.
     */
    public static EveNoSeqFeatures CurrentEveNoSeqFeatures = new EveNoSeqFeatures();
    /**
     * Keyed by session id; getAndUpdatePredictDurationScore replaces the whole map while holding
     * the class lock.
     */
    public static Map<Long, List<Double>> predictDurationScore = new ConcurrentHashMap<>();
    public static Long lastVodSessionId = -1L;

    /**
     * Carries step values from collectHistoryInfoFromSliceReport to the next history record and is
     * reset to 0 once they are used.
     */
    public LivePlayRecordHistoryInfo historyInfoFromSliceData = new LivePlayRecordHistoryInfo();
    public static int network_type = 0;

    public static void addLivePlayRecordSliceInfo(LivePlayRecordSliceInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, null, LiveRecordManager.class, "2")) {
            return;
        }
        livePlayRecordSliceInfoQueue.addFirst(info);
    }

    public static void addLivePlayRecordHistoryInfoQueue(LivePlayRecordHistoryInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, null, LiveRecordManager.class, "3")) {
            return;
        }
        livePlayRecordHistoryInfoQueue.addFirst(info);
    }

    public static List<LivePlayRecordSliceInfo> getLatestPlayRecordSliceInfo(int n) {
        if (PatchProxy.isSupport(LiveRecordManager.class)) {
            Object apply = PatchProxy.applyOneRefs(n, null, LiveRecordManager.class, "4");
            if (apply != PatchProxyResult.class) {
                return (List<LivePlayRecordSliceInfo>) apply;
            }
        }
        return livePlayRecordSliceInfoQueue.lastN(n);
    }

    public static List<LivePlayRecordHistoryInfo> getLatestPlayRecordHistoryInfo(int n) {
        if (PatchProxy.isSupport(LiveRecordManager.class)) {
            Object apply = PatchProxy.applyOneRefs(n, null, LiveRecordManager.class, "5");
            if (apply != PatchProxyResult.class) {
                return (List<LivePlayRecordHistoryInfo>) apply;
            }
        }
        return livePlayRecordHistoryInfoQueue.lastN(n);
    }

    /**
     * With needReport false nothing is recorded. Otherwise each report adds one slice record, and
     * only a report whose last_report_flag is 1 also adds a history record. network_type here is
     * the parameter, which shadows the static field of the same name.
     */
    public void addCurrentPredictInfo(JSONObject jsonCurPlayRecord, int network_type, boolean needReport) {
        if (PatchProxy.isSupport(LiveRecordManager.class)
                && PatchProxy.applyVoidThreeRefs(jsonCurPlayRecord, network_type, needReport, this, LiveRecordManager.class, "6")) {
            return;
        }
        if (!needReport) {
            DebugLog.ki("LiveRecordManager", "prepull, ignore report");
            return;
        }
        LivePlayRecordSliceInfo livePlayRecordSliceInfo = LivePlayRecordSliceInfo.parseJson(jsonCurPlayRecord);
        livePlayRecordSliceInfo.network_type = network_type;
        LiveRecordManager.addLivePlayRecordSliceInfo(livePlayRecordSliceInfo);
        if (jsonCurPlayRecord.optInt("last_report_flag", 0) == 1) {
            LivePlayRecordHistoryInfo livePlayRecordHistoryInfo = LivePlayRecordHistoryInfo.parseJson(jsonCurPlayRecord);
            livePlayRecordHistoryInfo.all_pl_done = historyInfoFromSliceData.all_pl_done;
            livePlayRecordHistoryInfo.input_open = historyInfoFromSliceData.input_open;
            livePlayRecordHistoryInfo.network_type = network_type;
            // Cleared after copying so a later history record does not reuse these step values
            // unless collectHistoryInfoFromSliceReport sets them again.
            historyInfoFromSliceData.all_pl_done = 0;
            historyInfoFromSliceData.input_open = 0;
            LiveRecordManager.addLivePlayRecordHistoryInfoQueue(livePlayRecordHistoryInfo);
        }
    }

    /**
     * Reads rt_cost.step from a slice report. If rt_cost or step is missing, getJSONObject throws,
     * the exception is printed and the earlier values stay unchanged.
     */
    public void collectHistoryInfoFromSliceReport(JSONObject jsonCurPlayRecord) {
        if (PatchProxy.applyVoidOneRefs(jsonCurPlayRecord, this, LiveRecordManager.class, "9")) {
            return;
        }
        try {
            JSONObject rt_cost_json = jsonCurPlayRecord.getJSONObject("rt_cost");
            JSONObject step_json = rt_cost_json.getJSONObject("step");
            historyInfoFromSliceData.all_pl_done = step_json.optInt("all_pl_done", 0);
            historyInfoFromSliceData.input_open = step_json.optInt("input_open", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests LIVE_PLAYER_EVE_RECORD_CNT entries from each of the four sources and stores the
     * returned lists, then the vod feature reference.
     */
    public void savePredictInfo() {
        if (PatchProxy.applyVoid(null, this, LiveRecordManager.class, "8")) {
            return;
        }

        saveNPlayRecordSliceInfo(getLatestPlayRecordSliceInfo(LIVE_PLAYER_EVE_RECORD_CNT));
        saveNPlayRecordHistoryInfo(getLatestPlayRecordHistoryInfo(LIVE_PLAYER_EVE_RECORD_CNT));
        saveNPlayRecordInfo(PlayRecordManager.getLatestPlayRecordInfo(LIVE_PLAYER_EVE_RECORD_CNT));
        saveNAwesomeDownloadInfo(PlayRecordManager.getLatestAwesomeInfo(LIVE_PLAYER_EVE_RECORD_CNT));
        saveLocalVodEveNoSeqFeatures();
    }

    public void saveLocalVodEveNoSeqFeatures() {
        localVodEveNoSeqFeatures = CurrentEveNoSeqFeatures;
    }

    /**
     * Within this class, the only place the live feature snapshot is set; until it is called,
     * uploadPredictInfo writes {} for no_seq_info.
     */
    public void saveLocalEveNoSeqFeatures(LiveEveNoSeqFeatures features) {
        localLiveEveNoSeqFeatures = features;
    }

    public void saveNPlayRecordSliceInfo(List<LivePlayRecordSliceInfo> playRecordSliceInfoList) {
        this.localNPlayRecordSliceInfo = playRecordSliceInfoList;
    }

    public void saveNPlayRecordHistoryInfo(List<LivePlayRecordHistoryInfo> playRecordHistoryInfoList) {
        this.localNPlayRecordHistoryInfo = playRecordHistoryInfoList;
    }

    public void saveNPlayRecordInfo(List<PlayRecordInfo> playRecordInfoList) {
        this.localNPlayRecordInfo = playRecordInfoList;
    }

    public void saveNAwesomeDownloadInfo(List<AwesomeDownloadInfo> awesomeDownloadInfoList) {
        this.localAwesomeDownloadInfo = awesomeDownloadInfoList;
    }

    /**
     * Each list is written through its toString, so the report holds strings, not JSON arrays. For
     * slice and history lists, that text joins the element JSON objects inside square brackets. If
     * savePredictInfo has not run, the slice list is null and its toString throws, so the catch
     * prints the exception and no keys are added.
     */
    public void uploadPredictInfo(JSONObject reportJson) {
        if (PatchProxy.applyVoidOneRefs(reportJson, this, LiveRecordManager.class, "7")) {
            return;
        }
        try {
            reportJson.put("slice_info_list", loadNPlayRecordSliceInfo().toString());
            reportJson.put("history_info_list", loadNPlayRecordHistoryInfo().toString());
            reportJson.put("play_info_list", loadNPlayRecordInfo().toString());
            reportJson.put("cdn_info_list", loadNAwesomeDownloadInfo().toString());

            // A missing snapshot is written as the text {}, so the key is present whenever
            // execution gets this far.
            EveNoSeqFeatures vodEveNoSeqFeatures = loadLocalVodEveNoSeqFeatures();
            if (vodEveNoSeqFeatures != null) {
                reportJson.put("vod_noseq_info", vodEveNoSeqFeatures.toJsonString());
            } else {
                reportJson.put("vod_noseq_info", "{}");
            }

            LiveEveNoSeqFeatures liveEveNoSeqFeatures = loadLiveEveNoSeqFeatures();
            if (liveEveNoSeqFeatures != null) {
                reportJson.put("no_seq_info", liveEveNoSeqFeatures.toString());
            } else {
                reportJson.put("no_seq_info", "{}");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holding the class lock, it picks the largest key below curVodSessionId, stores it in
     * lastVodSessionId and returns its list, then keeps only keys at or above curVodSessionId. For
     * keys 3, 5 and 9 with cur 7, it returns the list for 5, sets lastVodSessionId to 5 and leaves
     * only 9 in the map. With cur 2 no key qualifies, so lastVodSessionId becomes -1, an empty
     * list comes back and the map is unchanged.
     */
    public static List<Double> getAndUpdatePredictDurationScore(long curVodSessionId) {
        if (PatchProxy.isSupport(LiveRecordManager.class)) {
            Object apply = PatchProxy.applyOneRefs(curVodSessionId, null, LiveRecordManager.class, "1");
            if (apply != PatchProxyResult.class) {
                return (List<Double>) apply;
            }
        }
        synchronized (LiveRecordManager.class) {
            if (predictDurationScore == null) {
                return null;
            }
            Map<Long, List<Double>> tmpMap = new HashMap<>();

            for (Map.Entry<Long, List<Double>> entry : predictDurationScore.entrySet()) {
                if (entry.getKey() < curVodSessionId) {
                    tmpMap.put(entry.getKey(), entry.getValue());
                }
            }

            // Because the search starts at -1, a key of -1 or lower is never chosen even when it
            // is below curVodSessionId, though such keys are still dropped from the map.
            Long maxK = -1L;
            for (long k : tmpMap.keySet()) {
                if (k > maxK) {
                    maxK = k;
                }
            }

            lastVodSessionId = maxK;
            List<Double> retVal = tmpMap.get(maxK);

            // Kept entries are copied into a fresh ConcurrentHashMap that replaces the field,
            // rather than removed from the existing map.
            Map<Long, List<Double>> tmpMap2 = new ConcurrentHashMap<>();
            for (Map.Entry<Long, List<Double>> entry : predictDurationScore.entrySet()) {
                if (entry.getKey() >= curVodSessionId) {
                    tmpMap2.put(entry.getKey(), entry.getValue());
                }
            }
            predictDurationScore = tmpMap2;

            // When no key matches, an empty list comes back instead of null; null is returned only
            // when the map field itself is null.
            if (retVal == null) {
                retVal = Collections.emptyList();
            }
            return retVal;
        }
    }

    public List<LivePlayRecordSliceInfo> loadNPlayRecordSliceInfo() {
        return localNPlayRecordSliceInfo;
    }

    public List<LivePlayRecordHistoryInfo> loadNPlayRecordHistoryInfo() {
        return localNPlayRecordHistoryInfo;
    }

    public List<PlayRecordInfo> loadNPlayRecordInfo() {
        return localNPlayRecordInfo;
    }

    public List<AwesomeDownloadInfo> loadNAwesomeDownloadInfo() {
        return localAwesomeDownloadInfo;
    }

    public EveNoSeqFeatures loadLocalVodEveNoSeqFeatures() {
        return localVodEveNoSeqFeatures;
    }

    public LiveEveNoSeqFeatures loadLiveEveNoSeqFeatures() {
        return localLiveEveNoSeqFeatures;
    }
}
