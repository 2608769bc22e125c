/*
 * Routes player-side prediction and device-state work to EVE, HLS EVE, live EVE, thermal and
 * end-intelligence implementations that callers inject into one lazily created shared instance.
 * Until an implementation is injected, the forwarding methods do nothing and the video prediction
 * calls return false. Video prediction first turns play-info, CDN and non-sequential feature
 * inputs into a map of string keys to integer lists through FeatureEtl, then hands that map and
 * the bitrate to the EVE implementation. Thermal injection keeps the shared KsUserInfoConfig in
 * step with the device thermal state and pushes it to PlayerLibraryLoader. End-intelligence
 * injection exposes parsed EVE features to the Hodor manager.
 */
package com.kwai.video.vallanor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.kwai.player.KwaiPlayerConfig;
import com.kwai.player.KwaiSwitchProvider;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.hodor.evefeature.EveFeature;
import com.kwai.video.hodor.evefeature.HodorEndIntelligenceManager;
import com.kwai.video.hodor.evefeature.IEndIntelligenceInterface;
import com.kwai.video.vallanor.evefeature.EveNoSeqFeatures;
import com.kwai.video.vallanor.evefeature.FeatureEtl;
import com.kwai.video.vallanor.eveinterface.EndIntelligenceInterface;
import com.kwai.video.vallanor.eveinterface.EveResultPlayerInterface;
import com.kwai.video.vallanor.eveinterface.KwaiLiveEveInterface;
import com.kwai.video.vallanor.eveinterface.WaynePlatformEveHlsInterface;
import com.kwai.video.vallanor.eveinterface.WaynePlatformEveInterface;
import com.kwai.video.vallanor.eveinterface.WaynePlatformThermalInterface;
import com.kwai.video.player.PlayerLibraryLoader;
import com.kwai.video.player.misc.KsUserInfoConfig;
import com.kwai.video.player.pragma.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the injected implementations as plain mutable fields with no locking, so an injection and
 * a forwarding call on different threads are not ordered by this class.
 */
public class WaynePlatformConfigInject {
    /**
     * Must be set through setContext before isApkDebug can report a debuggable build.
     */
    public static Context sAppContext;
    public static WaynePlatformConfigInject sInstance;
    public static KwaiSwitchProvider provider;
    public WaynePlatformEveHlsInterface mHlsEveInterface;
    public WaynePlatformEveInterface mEveInterface;
    public WaynePlatformThermalInterface mThermalInterface;
    /**
     * One instance for the whole object: the thermal callback mutates it, getUserInfoConfig
     * returns it, and PlayerLibraryLoader receives it, so all three see the same values.
     */
    public final KsUserInfoConfig mConfig = new KsUserInfoConfig();
    public EndIntelligenceInterface mEndIntelligenceInterface;
    public KwaiLiveEveInterface mLiveEveInterface;
    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags. If no context was set, the null
     * dereference is caught and the result is false rather than an exception.
     */
    public final boolean isApkDebug() {
        // When PatchProxy yields anything other than the PatchProxyResult.class sentinel, that
        // value is returned instead of running the body. Most methods below open with this guard
        // or a void variant of it.
        Object proxyResult = PatchProxy.apply(null, this, WaynePlatformConfigInject.class, "1");
        if(proxyResult!= PatchProxyResult.class){
            return (boolean)proxyResult;
        }
        boolean isDebug = false;
        try {
            ApplicationInfo info = sAppContext.getApplicationInfo();
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            isDebug = false;
        }
        return isDebug;
    }

    /**
     * Lazily creates the shared instance. The second null check inside the class lock keeps two
     * racing first callers from each building their own instance.
     */
    public static WaynePlatformConfigInject getInstance() {
        Object proxyResult = PatchProxy.apply(null, null, WaynePlatformConfigInject.class, "15");
        if(proxyResult!= PatchProxyResult.class){
            return (WaynePlatformConfigInject)proxyResult;
        }
        if (sInstance == null) {
            synchronized (WaynePlatformConfigInject.class) {
                if (sInstance == null) {
                    sInstance = new WaynePlatformConfigInject();
                }
            }
        }
        return sInstance;
    }

    public WaynePlatformConfigInject() {

    }

    public static void setContext(Context context) {
        sAppContext = context;
    }

    public KsUserInfoConfig getUserInfoConfig() {
        return mConfig;
    }

    public void injectedEveHlsInterface(WaynePlatformEveHlsInterface eveInterface) {
        // For the void variants, a true result means the call was already handled, so the body is
        // skipped.
        if(PatchProxy.applyVoidOneRefs(eveInterface, this, WaynePlatformConfigInject.class, "3")){
            return;
        }
        DebugLog.ki("[hls eve]","injectedEveInterface");
        // A null argument is ignored, so an already injected HLS implementation stays in place.
        if (null == eveInterface) {
            return;
        }
        mHlsEveInterface = eveInterface;
    }

    public void injectedEveInterface(WaynePlatformEveInterface eveInterface) {
        if(PatchProxy.applyVoidOneRefs(eveInterface, this, WaynePlatformConfigInject.class, "7")){
            return;
        }
        DebugLog.ki("[eve]", "[block score] injectedEveInterface");
        // As with HLS, null leaves any earlier EVE implementation unchanged.
        if (null == eveInterface) {
            return;
        }
        mEveInterface = eveInterface;
    }

    public void addPlayerToHlsEve(int sessionID, EveResultPlayerInterface player) {
        // The two-argument void guard is consulted only when PatchProxy reports support for this
        // class. Otherwise the body runs directly.
        if(PatchProxy.isSupport(WaynePlatformConfigInject.class)){
            boolean bool = PatchProxy.applyVoidTwoRefs(sessionID, player, this, WaynePlatformConfigInject.class, "4");
            if(bool){
                return;
            }
        }
        // Without an injected HLS implementation the registration is silently dropped.
        if (null != mHlsEveInterface) {
            mHlsEveInterface.addPlayerToHlsEve(sessionID, player);
        }
    }

    public void removePlayerFromHlsEve(int sessionID, EveResultPlayerInterface player) {
        if(PatchProxy.isSupport(WaynePlatformConfigInject.class)){
            boolean bool = PatchProxy.applyVoidTwoRefs(sessionID, player, this, WaynePlatformConfigInject.class, "5");
            if(bool){
                return;
            }
        }
        if (null != mHlsEveInterface) {
            mHlsEveInterface.removePlayerFromHlsEve(sessionID, player);
        }
    }

    /**
     * Forwards the bitrate and the integer-valued event map unchanged. No feature processing
     * happens on this HLS path.
     */
    public void postHlsEventForEvePredict(int bitrate, Map<String, Integer> hashMap) {
        if(PatchProxy.isSupport(WaynePlatformConfigInject.class)){
            boolean bool = PatchProxy.applyVoidTwoRefs(bitrate, hashMap, this, WaynePlatformConfigInject.class, "6");
            if(bool){
                return;
            }
        }
        if (null != mHlsEveInterface) {
            mHlsEveInterface.postHlsEventForEvePredict(bitrate, hashMap);
        }
    }

    public void addPlayerToEve(int sessionID, EveResultPlayerInterface player) {
        if(PatchProxy.isSupport(WaynePlatformConfigInject.class)){
            boolean bool = PatchProxy.applyVoidTwoRefs(sessionID, player, this, WaynePlatformConfigInject.class, "8");
            if(bool){
                return;
            }
        }
        if (null != mEveInterface) {
            mEveInterface.addPlayer(sessionID, player);
        }
    }

    public void removePlayerFromEve(int sessionID, EveResultPlayerInterface player) {
        if(PatchProxy.isSupport(WaynePlatformConfigInject.class)){
            boolean bool = PatchProxy.applyVoidTwoRefs(sessionID, player, this, WaynePlatformConfigInject.class, "9");
            if(bool){
                return;
            }
        }
        if (null != mEveInterface) {
            mEveInterface.removePlayer(sessionID, player);
        }
    }

    /**
     * Overload without a total duration. It passes -1 as the duration to the non-sequential
     * feature step and returns false when no EVE implementation is injected.
     */
    public boolean postEventForEvePredict(int bitrate, EveNoSeqFeatures eveNoSeqFeatures,
                                          String playInfoFeature, String cdnInfoFeature, EveResultPlayerInterface player) {
        if(PatchProxy.isSupport(WaynePlatformConfigInject.class)){
            Object proxyResult = PatchProxy.apply(new Object[]{bitrate, eveNoSeqFeatures, playInfoFeature, cdnInfoFeature, player}, this, WaynePlatformConfigInject.class, "11");
            if(proxyResult!= PatchProxyResult.class){
                return (boolean)proxyResult;
            }
        }
        DebugLog.ki("[eve]", "[block score] postEventForEvePredict" + bitrate);
        // All three FeatureEtl steps write into this one map, so a key produced by more than one
        // step ends up holding whatever the later step leaves there.
        HashMap<String, List<Integer>> map = new HashMap<>();
        FeatureEtl.playInfoEtlAddToMap(map, playInfoFeature);
        FeatureEtl.cdnInfoEtlAddToMap(map, cdnInfoFeature);
        FeatureEtl.noSeqEtlAddToMap(map, eveNoSeqFeatures, -1);

        boolean ret = false;
        if (null != mEveInterface) {
            // Only debuggable builds with a player attached record the processed features, as the
            // text produced by storeMap, under the features_after_process key.
            if (isApkDebug() && null != player) {
               player.addDebugVseAllOnlyKV("features_after_process", WaynePlatformConfigInject.getInstance().storeMap(map));
           }
            ret = mEveInterface.postEventForEvePredict(bitrate, map);
        }
        return ret;
    }

    /**
     * Overload that passes the real tolalDurMs to the non-sequential feature step. It also
     * brackets feature processing with wall-clock timestamps on the player.
     */
    public boolean postEventForEvePredict(int bitrate, EveNoSeqFeatures eveNoSeqFeatures,
                                          String playInfoFeature, String cdnInfoFeature, int tolalDurMs,
                                          EveResultPlayerInterface player) {
        if(PatchProxy.isSupport(WaynePlatformConfigInject.class)){
            Object proxyResult = PatchProxy.apply(new Object[]{bitrate, eveNoSeqFeatures, playInfoFeature, cdnInfoFeature, tolalDurMs, player}, this, WaynePlatformConfigInject.class, "10");
            if(proxyResult!= PatchProxyResult.class){
                return (boolean)proxyResult;
            }
        }
        // The beforeFeatureEngTick and afterFeatureEngTick values are milliseconds since the
        // epoch. Their difference is the time spent in the three FeatureEtl calls, for example
        // 1700 and 1703 give 3 ms.
        if (null != player) {
            player.addDebugVseAllOnlyKV("beforeFeatureEngTick", String.valueOf(System.currentTimeMillis()));
        }
        HashMap<String, List<Integer>> map = new HashMap<>();
        FeatureEtl.playInfoEtlAddToMap(map, playInfoFeature);
        FeatureEtl.cdnInfoEtlAddToMap(map, cdnInfoFeature);
        FeatureEtl.noSeqEtlAddToMap(map, eveNoSeqFeatures, tolalDurMs);

        if (null != player) {
            player.addDebugVseAllOnlyKV("afterFeatureEngTick", String.valueOf(System.currentTimeMillis()));
        }

        // Feature processing still runs when no EVE implementation is injected. Only the
        // prediction call is skipped and false is returned.
        boolean ret = false;
        if (null != mEveInterface) {
            ret = mEveInterface.postEventForEvePredict(bitrate, map);
        }
        return ret;
    }

    /**
     * Logs one line per map entry. It throws on a null map because entrySet is called on it
     * directly.
     */
    public final void printMap(Map<String, List<Integer>> map) {
        if(PatchProxy.applyVoidOneRefs(map, this, WaynePlatformConfigInject.class, "14")){
            return;
        }
        for (Map.Entry<String, List<Integer>> entry : map.entrySet()) {
            DebugLog.ki("@ab-debug [eve]", "[block score] printMap [" + entry.getKey() + "]:" + entry.getValue());
        }
    }

    /**
     * Builds a readable dump of the non-sequential features and throws on a null argument because
     * every field is read directly. video_stat_media_type is wrapped in single quotes so an empty
     * value stays visible in the output.
     */
    public String formatEveNoSeqFeatures(EveNoSeqFeatures noSeqFeatures) {
        Object proxyResult = PatchProxy.applyOneRefs(noSeqFeatures, this, WaynePlatformConfigInject.class, "12");
        if(proxyResult!= PatchProxyResult.class){
            return (String)proxyResult;
        }
        return "EveNoSeqFeatures{" +
                "temp_cpu=" + noSeqFeatures.temp_cpu +
                ", battery_level=" + noSeqFeatures.battery_level +
                ", device_score=" + noSeqFeatures.device_score +
                ", isSlideMode=" + noSeqFeatures.isSlideMode +
                ", seek_at_start=" + noSeqFeatures.seek_at_start +
                ", cached_byte_on_open=" + noSeqFeatures.cached_byte_on_open +
                ", bitrate=" + noSeqFeatures.bitrate +
                ", dur=" + noSeqFeatures.dur +
                ", predicted_dur_ms=" + noSeqFeatures.predicted_dur_ms +
                ", video_stat_media_type='" + noSeqFeatures.video_stat_media_type + '\'' +
                '}';
    }

    /**
     * Writes each entry as key, colon, list text and newline, in the map's iteration order, which
     * for a HashMap is unspecified. A key cpu holding 1 and 2 in a standard java.util list gives
     * cpu:[1, 2]. The text is logged and returned.
     */
    public String storeMap(Map<String, List<Integer>> map) {
        Object proxyResult = PatchProxy.applyOneRefs(map, this, WaynePlatformConfigInject.class, "13");
        if(proxyResult!= PatchProxyResult.class){
            return (String)proxyResult;
        }
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<String, List<Integer>> entry : map.entrySet()) {
            String key = entry.getKey();
            List<Integer> valueList = entry.getValue();

            builder.append(key);
            builder.append(":");
            // A null list value would throw here, so the ETL steps are expected to store non-null
            // lists.
            builder.append(valueList.toString());
            builder.append("\n");
        }
        DebugLog.ki("@cd-debug [eve]", "[block score] printMapResult " + builder.toString());
        return builder.toString();
    }

    /**
     * A null argument is ignored and the previous thermal implementation, if any, stays
     * registered.
     */
    public void injectedThermalInterface(WaynePlatformThermalInterface thermalInterface) {
        if(PatchProxy.applyVoidOneRefs(thermalInterface, this, WaynePlatformConfigInject.class, "2")){
            return;
        }
        if (null == thermalInterface) {
            return;
        }
        mThermalInterface = thermalInterface;
        // The callback refreshes mConfig from the thermal implementation and the switch provider,
        // then pushes the whole config to PlayerLibraryLoader.
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.applyVoid(null, this, getClass(), "1")){
                    return;
                }
                mConfig.mDeviceThermalState = mThermalInterface.getCurThermalState();
                KwaiSwitchProvider provider = KwaiPlayerConfig.n();
                // Either switch can enable the feature, because the larger of the two values wins.
                // With enableAdaptiveOptByThermalV2 at 0 and the Exp variant at 1, the result is
                // 1. If both are absent, each defaults to 0.
                mConfig.mEnableDeviceThermalState = Math.max(provider.getInt("enableAdaptiveOptByThermalV2", 0),
                        provider.getInt("enableAdaptiveOptByThermalV2Exp", 0));
                PlayerLibraryLoader.setUserInfoConfig(mConfig);
            }
        };
        // The callback is handed to the thermal implementation's init and is also run once right
        // away, so mConfig carries the current thermal state as soon as injection returns.
        mThermalInterface.init(callback);
        callback.run();
    }

    /**
     * Returns null unless an end-intelligence implementation is injected, enableEVEVideoDefinition
     * is on, and the returned data is non-empty. Only then is the JSON string parsed into an
     * EveFeature.
     */
    public EveFeature getEveFeature() {
        Object proxyResult = PatchProxy.apply(null, this, WaynePlatformConfigInject.class, "17");
        if(proxyResult!= PatchProxyResult.class){
            return (EveFeature)proxyResult;
        }
        EveFeature eveFeature = null;
        // The content is logged only when enablePlayerLogOpt is off. Turning that switch on
        // suppresses the full data dump.
        boolean isLogDebug = KwaiPlayerConfig.n().getBoolean("enablePlayerLogOpt", false);
        if(null != mEndIntelligenceInterface && (KwaiPlayerConfig.n().getBoolean("enableEVEVideoDefinition", false))) {
            String definitionEVEData = mEndIntelligenceInterface.getVideoDefEVEData();
            try {
                if (!TextUtils.isEmpty(definitionEVEData)) {
                    if (!isLogDebug) {
                        DebugLog.ki("WaynePlatformConfigInject", "getEveFeature :" + definitionEVEData);
                    }
                    // The object is created before parsing, so malformed JSON returns an
                    // EveFeature whose fields were not set here rather than null, because the
                    // exception is only logged.
                    eveFeature = new EveFeature();
                    JSONObject jsonObject = new JSONObject(definitionEVEData);
                    // score and feature are copied only when present. A missing key leaves that
                    // field at its default, while a wrong type throws and lands in the catch.
                    if (jsonObject.has("score")) {
                        eveFeature.score = jsonObject.getInt("score");
                    }
                    if (jsonObject.has("feature")) {
                        eveFeature.feature = jsonObject.getJSONObject("feature");
                    }
                    // Stamped with the parse time, not with any time carried in the data.
                    eveFeature.timestamp = System.currentTimeMillis();
                }else {
                    DebugLog.ki("WaynePlatformConfigInject", "getEveFeature is empty");
                }
            } catch (Exception e) {
                DebugLog.e("WaynePlatformConfigInject", "parse EveFeature failed. e:" + e);
            }
        }
        return eveFeature;
    }


    /**
     * Stores the implementation and registers an adapter with HodorEndIntelligenceManager. A null
     * argument is ignored and nothing is registered.
     */
    public void injectedEndIntelligenceInterface(EndIntelligenceInterface endIntelligenceInterface) {
        if(PatchProxy.applyVoidOneRefs(endIntelligenceInterface, this, WaynePlatformConfigInject.class, "16")){
            return;
        }
        if (null == endIntelligenceInterface) {
            return;
        }
        mEndIntelligenceInterface = endIntelligenceInterface;
        // Hodor's getVideoDefEVEData returns a parsed EveFeature, while the injected interface
        // supplies a raw string. The adapter bridges the two by calling getEveFeature, so Hodor
        // receives null under the same conditions that method does.
        HodorEndIntelligenceManager.getInstance().injectedEndIntelligenceImpl(new IEndIntelligenceInterface() {
            @Override
            public EveFeature getVideoDefEVEData() {
                Object bool = PatchProxy.apply(null, this, getClass(), "1");
                if(bool!= PatchProxyResult.class){
                    return (EveFeature)bool;
                }
                DebugLog.ki("WaynePlatformConfigInject", "hodor preload getEveFeature.");
                return getEveFeature();
            }
        });
    }

    /**
     * Unlike the other injectors, this one accepts null. Passing null clears the live
     * implementation, which makes the live forwarding calls no-ops and isLiveEveInit false.
     */
    public void injectedLiveEveImpl(KwaiLiveEveInterface liveEveInterface) {
        if(PatchProxy.applyVoidOneRefs(liveEveInterface, this, WaynePlatformConfigInject.class, "18")){
            return;
        }
        DebugLog.ki("WayneLog]Live [-1][-1][liveeve]", "injectedLiveEveImpl");
        mLiveEveInterface = liveEveInterface;
    }

    /**
     * The live registration key is a long id, unlike the int session ids on the video paths.
     */
    public void addLivePlayerToEve(long mId, EveResultPlayerInterface playerInterface) {
        if(PatchProxy.isSupport(WaynePlatformConfigInject.class)){
            boolean bool = PatchProxy.applyVoidTwoRefs(mId, playerInterface, this, WaynePlatformConfigInject.class, "19");
            if(bool){
                return;
            }
        }
        if (null != mLiveEveInterface) {
            mLiveEveInterface.addLivePlayerToEve(mId, playerInterface);
        }
    }

    public void removeLivePlayerFromEve(long mId, EveResultPlayerInterface playerInterface) {
        if(PatchProxy.isSupport(WaynePlatformConfigInject.class)){
            boolean bool = PatchProxy.applyVoidTwoRefs(mId, playerInterface, this, WaynePlatformConfigInject.class, "20");
            if(bool){
                return;
            }
        }
        if (null != mLiveEveInterface) {
            mLiveEveInterface.removeLivePlayerFromEve(mId, playerInterface);
        }
    }

    /**
     * The JSON object is passed through unchanged. Unlike the video path, there is no FeatureEtl
     * step here.
     */
    public void postLiveEventForEvePredict(long sessionId, JSONObject jsonObject) {
        if(PatchProxy.isSupport(WaynePlatformConfigInject.class)){
            boolean bool = PatchProxy.applyVoidTwoRefs(sessionId, jsonObject, this, WaynePlatformConfigInject.class, "21");
            if(bool){
                return;
            }
        }
        if (null != mLiveEveInterface) {
            mLiveEveInterface.postLiveEventForEvePredict(sessionId, jsonObject);
        }
    }

    /**
     * Reports false when no live implementation is injected. Otherwise it defers to that
     * implementation's own initialization state.
     */
    public boolean isLiveEveInit() {
        Object bool = PatchProxy.apply(null, this, WaynePlatformConfigInject.class, "22");
        if(bool!= PatchProxyResult.class){
            return (boolean)bool;
        }
        if (null != mLiveEveInterface) {
            return mLiveEveInterface.isLiveEveInit();
        }
        return false;
    }

}
