package com.facebook.react.views.nsr;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Timings and match results of one natively pre-rendered (NSR) page: when the native render and
 * the match with the JS render started and ended, user taps during it, and which views did not
 * match (by monitor name), for the page-load report.
 */
public class NsrPerfData {

    public String mBundleID;
    public String mComponentName;
    public int mVersionCode;

    public long mJsNsrMatchStartTimeStamp;
    public long mNsrMatchStartTimeStamp;
    public long mNsrMatchEndTimeStamp;
    public long mNsrEndTimeStamp;
    public long mCancelStartTimeStamp;
    public long mLastHookClickTimeStamp;

    public int mClickTimes;
    public int mHookClickTimes;

    public boolean mFullMatch;
    public boolean mSerializeException;

    /** Per monitor name, what did not match: "reason" and details. */
    public Map<String, Map> mNotFullMatchInfo = new LinkedHashMap<>();

    /** The JS render's node differs from the native one under the same parent. */
    public void notifyNsrMatchFailed(Object parentWrapper, Object parentNode, Object currentNode,
            Object currentWrapper) {
        mFullMatch = false;
        Map<String, Object> info = new HashMap<>();
        info.put("reason", "matchFailed");
        info.put("parent", String.valueOf(parentNode));
        info.put("node", String.valueOf(currentNode));
        mNotFullMatchInfo.put("matchFailed#" + mNotFullMatchInfo.size(), info);
    }

    /** A natively rendered view (or one of its children) was removed by the JS render. */
    public void notifyViewOrSubViewRemoved(String monitorName, Object node) {
        if (monitorName == null) {
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("reason", "removed");
        info.put("node", String.valueOf(node));
        mNotFullMatchInfo.put(monitorName, info);
    }

    /** A natively rendered view got another position or size from the JS render. */
    public void notifyViewOrSubViewSizeChanged(String monitorName, Object node, int x, int y,
            int width, int height) {
        if (monitorName == null) {
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("reason", "sizeChanged");
        info.put("frame", x + "," + y + "," + width + "," + height);
        mNotFullMatchInfo.put(monitorName, info);
    }

    /** Records the new frame of a node whose size did not match. */
    public void collectSizeNotMatchInfo(Object nodeWrapper, Object node, int x, int y, int width,
            int height) {
        mFullMatch = false;
        Map<String, Object> info = new HashMap<>();
        info.put("reason", "sizeNotMatch");
        info.put("node", String.valueOf(node));
        info.put("frame", x + "," + y + "," + width + "," + height);
        mNotFullMatchInfo.put("sizeNotMatch#" + mNotFullMatchInfo.size(), info);
    }
}
