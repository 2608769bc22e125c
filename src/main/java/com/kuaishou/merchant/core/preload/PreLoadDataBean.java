/*
 * Serializable, Gson-mapped store for preloading that tracks two things per page: which pages were
 * opened next and how often, and the layout resources the page has shown. A NextDataBeanHolder
 * keeps a count map and caches the key with the highest count, so getInferPageName can usually
 * answer without a full scan. add keeps that cache current and resetMaxPageName rebuilds it.
 * Mutating methods are synchronized on their own object, and maps may be null after
 * deserialization, so each method either creates the map or returns early.
 */
package com.kuaishou.merchant.core.preload;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;

import app.config9.AppConfig;

public class PreLoadDataBean implements Serializable {

    public static final long serialVersionUID = -3570747947399088824L;
    @SerializedName("mNextPageDataMap")
    public HashMap<String, NextDataBeanHolder> mNextPageDataMap;

    /**
     * 各个page展示过的layout的集合
     */
    @SerializedName("mPageLayoutMap")
    public HashMap<String, LinkedHashSet<Integer>> mPageLayoutMap;

    @SerializedName("mVersion")
    public String mVersion;

    /**
     * Starts with empty maps and stamps the current app version name into mVersion.
     */
    public static PreLoadDataBean newInstance() {
        PreLoadDataBean dataBean = new PreLoadDataBean();
        dataBean.mNextPageDataMap = new HashMap<>();
        dataBean.mPageLayoutMap = new HashMap<>();
        dataBean.mVersion = AppConfig.getVersionName();
        return dataBean;
    }

    /**
     * Returns null only when the layout map itself is null; otherwise a missing page gets an empty
     * set inserted and returned, so callers can add to it directly.
     */
    public synchronized LinkedHashSet<Integer> getPageLayoutSet(@NonNull String pageName) {
        HashMap<String, LinkedHashSet<Integer>> pageLayoutMap = mPageLayoutMap;
        if (pageLayoutMap == null) {
            return null;
        }
        LinkedHashSet<Integer> layoutSet = pageLayoutMap.get(pageName);
        if (layoutSet == null) {
            layoutSet = new LinkedHashSet<>();
            mPageLayoutMap.put(pageName, layoutSet);
        }
        return layoutSet;
    }

    /**
     * Unlike getPageLayoutSet this creates the outer map when absent; the insertion-ordered set
     * ignores a layout id already recorded for the page.
     */
    public synchronized void recordPageLayout(@NonNull String pageName, @LayoutRes int layoutId) {
        if (mPageLayoutMap == null) {
            mPageLayoutMap = new HashMap<>();
        }
        LinkedHashSet<Integer> layoutSet = mPageLayoutMap.get(pageName);
        if (layoutSet == null) {
            layoutSet = new LinkedHashSet<>();
            mPageLayoutMap.put(pageName, layoutSet);
        }
        layoutSet.add(layoutId);
    }

    public static class NextDataBeanHolder implements Serializable {

        public static final long serialVersionUID = -2409338244577364045L;

        /**
         * 数据源用于推算下一页
         */
        @SerializedName("mNextDataMap")
        public HashMap<String, Integer> mNextDataMap;

        /**
         * 在数据源中出现次数最多的
         */
        @SerializedName("mMaxCountPageName")
        public String mMaxCountPageName;

        public synchronized void add(String pageName) {
            if (mNextDataMap == null) {
                mNextDataMap = new HashMap<>();
            }
            Integer curCount = mNextDataMap.get(pageName);
            if (curCount == null) {
                curCount = 0;
            }
            curCount += 1;
            mNextDataMap.put(pageName, curCount);
            //更新一遍最大的
            Integer aMax = mNextDataMap.get(mMaxCountPageName);
            if (aMax != null) {
                if (curCount > aMax) {
                    mMaxCountPageName = pageName;
                }
            } else {
                // No usable leader yet, either on the first add or when the cached name is absent
                // from the map, so scan the whole map.
                resetMaxPageName();
            }
        }


        @Nullable
        public synchronized String getInferPageName() {
            if (mNextDataMap == null) {
                return null;
            }
            // An empty or null cached name triggers a scan; a name no longer in the map yields
            // null.
            if (TextUtils.isEmpty(mMaxCountPageName)) {
                resetMaxPageName();
            }
            return mNextDataMap.get(mMaxCountPageName) == null ? null : mMaxCountPageName;
        }

        public final void resetMaxPageName() {
            if (mNextDataMap == null) {
                return;
            }
            String tempName = null;
            // Starting below zero lets any entry, even one with count 0, win the first comparison;
            // strict > keeps the first-seen key among equal counts, in HashMap iteration order.
            int tempCount = -1;
            for (String curPageName : mNextDataMap.keySet()) {
                Integer cCount = mNextDataMap.get(curPageName);
                if (cCount != null) {
                    if (cCount > tempCount) {
                        tempCount = cCount;
                        tempName = curPageName;
                    }
                }
            }
            mMaxCountPageName = tempName;
        }


    }
}
