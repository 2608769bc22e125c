/*
 * Records jank events into a bounded in-memory queue when config enables collection and the
 * manager is started. Every method first calls PatchProxy, and any result other than
 * PatchProxyResult.class is returned instead of running the body. The queue capacity and the
 * collection flag come from AppConfig keys and are cached in static fields once read.
 */
package app.container2;

import com.google.gson.JsonArray;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge7.ZalnedexApi;

import tkcommon.BoundedQueue;

import tkjank.JankInfo;
import tkjank.JankManager;

import tklog.DebugLog2;

public class JankInfoManagerV2 implements JankManager {

    public static final String TAG = "JankInfoManagerV2";

    public BoundedQueue<JankInfo> jankQueue = null;

    public static volatile JankInfoManagerV2 instance = null;

    public static Integer queueSize;

    public static Boolean collectJankInfo;

    public volatile boolean started = false;

    public JankInfoManagerV2() {
        // The capacity is fixed here, so config read after construction does not resize the queue.
        jankQueue = new BoundedQueue<>(getQueueSize());
    }

    public static JankInfoManagerV2 getInstance() {
        Object result = PatchProxy.apply(null, null, JankInfoManagerV2.class, "1");
        if (result != PatchProxyResult.class) {
            return (JankInfoManagerV2) result;
        } else {
            // Double-checked locking; the volatile instance field makes the fully built object
            // visible to other threads.
            if (instance == null) {
                synchronized (JankInfoManagerV2.class) {
                    if (instance == null) {
                        instance = new JankInfoManagerV2();
                    }
                }
            }
            return instance;
        }
    }

    public static int getQueueSize() {
        Object result = PatchProxy.apply(null, null, JankInfoManagerV2.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        } else {

            // Reading the config needs ZalnedexApi to be set up: getAppConfig throws if neither
            // setAppConfig nor init5 has run.
            if (queueSize == null && ZalnedexApi.getInstance().getAppConfig() != null) {
                queueSize = ZalnedexApi.getInstance().getAppConfig().getIntValue("JankInfoQueueSize", 100);
                DebugLog2.log("Container", TAG, "jank queue size " + queueSize);
            }
        }

        // Fallback when no config exists. Because 100 is then cached, the config is not consulted
        // on later calls.
        if (queueSize == null) {
            queueSize = 100;
        }
        return queueSize;
    }

    public static boolean isCollectingJankInfo() {
        Object result = PatchProxy.apply(null, null, JankInfoManagerV2.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        } else {

            if (collectJankInfo == null && ZalnedexApi.getInstance().getAppConfig() != null) {
                collectJankInfo = ZalnedexApi.getInstance().getAppConfig().getBooleanValue("isCollectJankInfo", false);
                DebugLog2.log("Container", TAG, "is collect jank info " + collectJankInfo);
            }
        }

        // Unlike the queue size, a missing config leaves the flag null. The config is therefore
        // checked again on the next call, and false is returned in the meantime.
        return collectJankInfo != null ? collectJankInfo : false;
    }

    @Override
    public JankInfo recordJank(String name, String pageName, String reportType) {
        Object result = PatchProxy.applyThreeRefs(name, pageName, reportType, this, JankInfoManagerV2.class, "3");
        if (result != PatchProxyResult.class) {
            return (JankInfo) result;
        } else if (!isEnabled()) {
            return null;
        } else {
            // The timestamp is the wall-clock time of recording, and the last argument is always
            // 0L here.
            JankInfo jankInfo = new JankInfo(pageName, reportType, name, System.currentTimeMillis(), 0L);
            // Adds are serialized on the class lock.
            synchronized (JankInfoManagerV2.class) {
                jankQueue.add(jankInfo);
            }
            return jankInfo;
        }
    }

    /**
     * 是否启动jank统计(stopped状态不统计)
     */
    @Override
    public boolean isEnabled() {
        Object result = PatchProxy.apply(null, this, JankInfoManagerV2.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Both conditions must hold: config turns collection on, and the started field is true.
        return isCollectingJankInfo() && started;
    }


    public interface JankInfoCallback {
        void onReport(JsonArray jankInfoArray);
    }
}
