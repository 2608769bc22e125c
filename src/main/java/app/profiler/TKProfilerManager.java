/*
 * Collects timing profiles for script-engine sessions and serves them as JSON over a debug
 * channel. A caller opens one synchronous section at a time with beginSection2, records nested
 * actions with beginAction and endAction, and closes the section with endSection2. endSection2
 * stores the section under its V8 handle, maps the session to that handle and runs analyzeSection,
 * which attaches an optimization guide built from layout counts. Async sections live apart in
 * mPendingSections; getSections merges them with stored sections, and onMessage answers the
 * PROFILE.* requests from that state. Nearly every entry point does nothing, or returns null, 0 or
 * an empty result, unless the metrics flag is on, and the recording calls also need the debug
 * profiler switch.
 */
package app.profiler;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.render.BackgroundChecker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnedex.core.component.TKBaseView;
import com.zalnedex.core.debug.DebugMessageHandler;
import com.gardatro.v8.V8;
import com.gardatro.v8.V8ObjectProxy;

import app.v8.FunctionChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bridge7.ZalnedexApi;

import app.debug.DebugSwitch;

import app.log.DebugLog2;

import app.profiler.ProfileModels.ActionRecord;
import app.profiler.ProfileModels.ContainerProfile;
import app.profiler.ProfileModels.MethodDetail;

import dallevo.LayoutManager;

/**
 * Extends DebugMessageHandler so that onMessage receives debug channel messages. All profile state
 * sits in maps, a stack and plain fields on the one shared instance.
 */
public class TKProfilerManager extends DebugMessageHandler {
    public static final String TAG = "TKProfilerManager";

    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance. It stays null until getInstance runs while metrics are enabled.
     */
    public static volatile TKProfilerManager sInstance;

    /**
     * Returns null whenever metrics are off and no instance has been made yet, so callers must
     * check for null. Once created, the instance is returned even if the flag is later turned off.
     * The unlocked null test skips the lock on the common path, and the second test inside the
     * lock stops two threads from both creating an instance.
     */
    public static TKProfilerManager getInstance() {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            if (sInstance == null) {
                synchronized (TKProfilerManager.class) {
                    if (sInstance == null) {
                        sInstance = new TKProfilerManager();
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * Holds finished sections for each V8 handle, in the order endSection2 stored them.
     * getViewIndex relies on this order to number createView sections.
     */
    public final Map<Long, ArrayList<ContainerProfile>> mSectionsByHandle = new HashMap<>();
    /**
     * Written only when endSection2 creates a handle's list, so that getSections can reach stored
     * sections from a session id. A later section with a different session on the same handle does
     * not update this map.
     */
    public final Map<String, Long> mHandleBySession = new HashMap<>();
    /**
     * Async sections keyed by makeKey. A new begin with the same key replaces the entry. Nothing
     * in this class removes entries, so getSections keeps returning them after endAsyncSection.
     */
    public Map<String, ContainerProfile> mPendingSections = new HashMap<>();
    /**
     * The one open synchronous section. It is null between endSection2 and the next beginSection2,
     * and every section-level call is dropped while it is null.
     */
    public ContainerProfile mCurrentSection;
    /**
     * Set when a jsCallback_doInBackground_js section begins. While it is set, isSkipping makes
     * action calls and endSection2 ignore work done off the main thread. endSection2 or
     * clearSession resets it.
     */
    public boolean mInBackground;
    /**
     * Open actions, with the innermost on top; cleared at each beginSection2.
     */
    public Stack<ActionRecord> actionStack = new Stack<>();
    /**
     * Sum of the costs of actions that ended while another action was still open. endSection2
     * subtracts it from the section's componentCost.
     */
    public float actionCost;

    /**
     * Drops everything stored for this engine's handle, removes its session mapping and clears the
     * background flag. Pending async sections and mCurrentSection are left as they are. c(channel)
     * runs before the removals.
     */
    public void clearSession(@NonNull V8 v8, @NonNull String channel) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            c(channel);
            mSectionsByHandle.remove(Long.valueOf(v8.getHandle()));
            mHandleBySession.remove(v8.sessionId);
            mInBackground = false;
        }
    }

    /**
     * Asks LayoutManager for per-type counts for the section's view class and index; executeJS
     * sections are looked up under the "render" class. Returns null when metrics are off or the
     * lookup throws, and analyzeSection then leaves out the invalid-view entry.
     */
    public final HashMap<String, Integer> countInvalidViews(@NonNull ContainerProfile containerProfile) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            String viewClass = containerProfile.viewKey;
            if (containerProfile.section.equals("executeJS")) {
                viewClass = "render";
            }

            try {
                return LayoutManager.getInstance().countViewTypes(containerProfile.bundleId, viewClass, getViewIndex(containerProfile));
            } catch (Exception e) {
                DebugLog2.error("Container", TAG, "calculateInvalidViewCount Exception: " + containerProfile.bundleId + ", " + viewClass, e);
            }
        }
        return null;
    }

    /**
     * Counts invalid styles over every recorded action of methods whose name ends in _set_style.
     * For each action whose proxy is still alive and wraps a TKBaseView, it adds that view's
     * invalidStyleCount attribute. A view styled three times is read three times, so its count is
     * added three times. A view whose attributes fail to load is logged and skipped.
     */
    public final int countInvalidStyles(@NonNull ContainerProfile containerProfile) {
        int count = 0;
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            if (containerProfile.details.size() > 0) {
                for (MethodDetail detailValue : containerProfile.details.values()) {
                    if (detailValue.name.endsWith("_set_style")) {
                        MethodDetail methodDetail = detailValue;
                        if (methodDetail.actions.size() > 0) {
                            for (ActionRecord actionRecord : methodDetail.actions) {
                                if (actionRecord.viewRef != null && actionRecord.viewRef.get() != null) {
                                    if (actionRecord.viewRef.get() instanceof V8ObjectProxy && actionRecord.viewRef.get().getNativeObject() instanceof TKBaseView) {
                                        try {
                                            TKBaseView view = (TKBaseView) actionRecord.viewRef.get().getNativeObject();
                                            JSONObject attributes = view.collectViewAttrs();
                                            count += attributes.optInt("invalidStyleCount", 0);
                                        } catch (Exception e) {
                                            DebugLog2.error("Container", TAG, "calculateInvalidViewCount Exception: " + containerProfile.section + ", " + actionRecord.name, e);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Returns the first element of LayoutManager's node count and depth pair as the on-screen view
     * count. It uses the same view class and index rules as countInvalidViews, and returns 0 when
     * metrics are off or the lookup fails.
     */
    public final int countOnScreenViews(@NonNull ContainerProfile containerProfile) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            String viewClass = containerProfile.viewKey;
            if (containerProfile.section.equals("executeJS")) {
                viewClass = "render";
            }

            try {
                return (Integer) LayoutManager.getInstance().getNodeCountAndDepth(containerProfile.bundleId, viewClass, getViewIndex(containerProfile)).first;
            } catch (Exception e) {
                DebugLog2.error("Container", TAG, "calculateOnScreenViewCount Exception: " + containerProfile.bundleId + ", " + viewClass, e);
            }
        }
        return 0;
    }

    /**
     * True only while a background callback is marked and the caller is off the main thread.
     * Main-thread calls are still recorded as normal during that time.
     */
    public final boolean isSkipping() {
        return mInBackground && !BackgroundChecker.isMainThread();
    }

    /**
     * Negative when o1 began first, so sorting with it puts earlier actions first.
     */
    public static int compareStartTime(ActionRecord o1, ActionRecord o2) {
        return (int) (o1.beginTime - o2.beginTime);
    }

    /**
     * Returns the extras of one method detail. It stops at the first stored section that matches
     * both the session and the section name. If the name does not qualify, or the detail is
     * missing, it returns null without looking at later sections. Pending async sections are not
     * searched.
     */
    public final ArrayList<JSONObject> getDetailList(@NonNull String sessionId, @NonNull String section, @NonNull String name) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            for (long handle : mSectionsByHandle.keySet()) {
                for (ContainerProfile containerProfile : mSectionsByHandle.get(handle)) {
                    if (sessionId.equals(containerProfile.sessionId) && section.equals(containerProfile.section)) {
                        // For example, "invoke_foo" or "view_set_style" qualifies, while "render"
                        // returns null.
                        if (name.startsWith("new_") || name.startsWith("invoke_") || name.contains("_set_")) {
                            MethodDetail methodDetail = containerProfile.details.get(name);
                            if (methodDetail != null) {
                                return methodDetail.getExtras();
                            } else {
                                DebugLog2.error("Container", TAG, "getDetailExtra not found " + name, null);
                                return null;
                            }
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the PROFILE.save payload. It holds the bundle and session ids, the JSON of each
     * section under PROFILE.request, and under PROFILE.detail a map from section name to a map
     * from method name to that method's extras. WebSocket callback sections are left out of both.
     * Any failure is logged and the partly filled object is returned; with metrics off the object
     * is empty.
     */
    public final JSONObject buildProfileData(@NonNull String bundleId, @NonNull String sessionId) {
        JSONObject result = new JSONObject();

        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            try {
                result.put("bundleId", bundleId);
                result.put("sessionId", sessionId);
                JSONArray sectionArray = new JSONArray();
                JSONObject detailList = new JSONObject();
                // getSections returns null when nothing is recorded; the lists then stay empty.
                ArrayList<ContainerProfile> sections = getSections(bundleId, sessionId);
                for (ContainerProfile containerProfile : sections != null ? sections : new ArrayList<ContainerProfile>()) {
                    if (!containerProfile.section.startsWith("jsCallback_WebSocket_")) {
                        JSONObject sectionObject = new JSONObject(containerProfile.toJson2());
                        sectionArray.put(sectionObject);
                        JSONObject detailObject = new JSONObject();
                        detailList.put(containerProfile.section, detailObject);
                        for (String name : containerProfile.details.keySet()) {
                            JSONArray detailArray = new JSONArray();
                            detailObject.put(name, detailArray);
                            // getDetailList searches only stored sections. A name from a pending
                            // section therefore gets an empty array unless a stored section with
                            // the same session and section name exists.
                            ArrayList<JSONObject> extras = getDetailList(sessionId, containerProfile.section, name);
                            if (extras != null && !extras.isEmpty()) {
                                for (JSONObject o : extras) {
                                    detailArray.put(o);
                                }
                            }
                        }
                    }
                }
                result.put("PROFILE.request", sectionArray);
                result.put("PROFILE.detail", detailList);
            } catch (Throwable throwable) {
                DebugLog2.error("Container", TAG, "save Exception: " + bundleId + ", " + sessionId, throwable);
            }
        }
        return result;
    }

    /**
     * 获取view列表信息
     *
     * @param containerProfile  section信息
     */
    public final JSONArray getOffScreenViewInfo(@NonNull ContainerProfile containerProfile, @NonNull ArrayList<V8ObjectProxy> openQuickViewList) {
        // Collects attributes of the given live proxies from LayoutManager, for the section's view
        // class and index. Returns null when the list is empty, when metrics are off, or when
        // anything throws, because the catch discards the error.
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            try {
                if (!openQuickViewList.isEmpty()) {
                    String viewClass = containerProfile.viewKey;
                    if (containerProfile.section.equals("executeJS")) {
                        viewClass = "render";
                    }

                    return LayoutManager.getInstance().getNewNodeAttributes(containerProfile.bundleId, viewClass, getViewIndex(containerProfile), openQuickViewList);
                }
            } catch (Throwable throwable) {
            }
        }
        return null;
    }

    /**
     * Attaches an optimization guide to executeJS, createView* and setData* sections; other
     * sections are left untouched. It fills the on-screen, invalid-view and invalid-style counts,
     * then builds a Gson array of entries. Each entry has a title, a value, an optional detail and
     * a type: view use rate, executeJS-only cost when present, invalid views when counted, invalid
     * styles, and a list of proposals. Errors are logged and may leave the guide partly built.
     */
    public final void analyzeSection(@NonNull ContainerProfile containerProfile) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            if (containerProfile.section.equals("executeJS") || containerProfile.section.startsWith("createView") || containerProfile.section.startsWith("setData")) {
                try {
                    containerProfile.onScreenViewCount = countOnScreenViews(containerProfile);
                    containerProfile.invalidViewCount = countInvalidViews(containerProfile);
                    containerProfile.invalidStyleCount = countInvalidStyles(containerProfile);
                    // For setData sections, both the total and the proxy list also take in the
                    // createView section with the same view id, found through
                    // findCreateViewSection.
                    int totalViewCount = containerProfile.viewCount;
                    ArrayList<V8ObjectProxy> openQuickViewList = new ArrayList<>();
                    // Only proxies whose weak reference is still alive are passed on to the
                    // off-screen lookup.
                    for (WeakReference<V8ObjectProxy> ref : containerProfile.viewRefs) {
                        if (ref.get() != null) {
                            openQuickViewList.add(ref.get());
                        }
                    }
                    if (containerProfile.section.startsWith("setData")) {
                        ContainerProfile createProfile = findCreateViewSection(containerProfile);
                        if (createProfile != null) {
                            totalViewCount += createProfile.viewCount;
                            if (!createProfile.viewRefs.isEmpty()) {
                                for (WeakReference<V8ObjectProxy> ref : createProfile.viewRefs) {
                                    if (ref.get() != null) {
                                        openQuickViewList.add(ref.get());
                                    }
                                }
                            }
                        }
                    }
                    containerProfile.optimizationGuide = new JsonArray();
                    // The rate is views on screen over views created, as a whole percent,
                    // truncated. Example: 40 created and 30 on screen gives 100*30/40 = 75. When
                    // the created count does not exceed the on-screen count, including when 0 were
                    // created, the rate stays 100 and no division happens.
                    int viewUseRate = 100;
                    if (totalViewCount > containerProfile.onScreenViewCount) {
                        viewUseRate = (int) (100.0f * containerProfile.onScreenViewCount / totalViewCount);
                    }
                    final JsonObject option = new JsonObject();
                    option.addProperty("title", "view使用率(此时上屏的view数 / 累计总共创建的view数)");
                    option.addProperty("value", viewUseRate);
                    // Off-screen details are fetched only when some created views are not on
                    // screen. A null result leaves the entry without a detail field.
                    if (viewUseRate < 100) {
                        try {
                            JSONArray jsonObject = getOffScreenViewInfo(containerProfile, openQuickViewList);
                            if (jsonObject != null) {
                                // The org.json result is turned into Gson through its string form,
                                // because the guide is a Gson array.
                                option.add("detail", JsonParser.parseString(jsonObject.toString()));
                            }
                        } catch (Throwable throwable) {
                            DebugLog2.error("Container", TAG, "analyzeSection getOffScreenViewInfo Exception: " + containerProfile.bundleId + ", " + containerProfile.section, throwable);
                        }
                    }
                    option.addProperty("type", "viewUseRate");
                    containerProfile.optimizationGuide.add(option);
                    // Added only when compile cost plus module-require cost is positive. Each part
                    // appears in the detail only when it is itself positive.
                    if (containerProfile.compileScriptCost + containerProfile.jsRequireModuleCost > 0) {
                        final JsonObject jsCost = new JsonObject();
                        jsCost.addProperty("title", "executeJS阶段独有的耗时");
                        jsCost.addProperty("value", containerProfile.compileScriptCost + containerProfile.jsRequireModuleCost);
                        final JsonArray jsCostDetailArray = new JsonArray();
                        if (containerProfile.compileScriptCost > 0) {
                            final JsonObject compileObject = new JsonObject();
                            compileObject.addProperty("title", "compileScriptCost(编译js代码的耗时, 可采用预编译的方式进行优化)");
                            compileObject.addProperty("value", containerProfile.compileScriptCost);
                            jsCostDetailArray.add(compileObject);
                        }
                        if (containerProfile.jsRequireModuleCost > 0) {
                            final JsonObject requireObject = new JsonObject();
                            requireObject.addProperty("title", "jsRequireModuleCost(js代码中通过import加载module的耗时, 可采用inline require的方式进行优化)");
                            requireObject.addProperty("value", containerProfile.jsRequireModuleCost);
                            jsCostDetailArray.add(requireObject);
                        }
                        jsCost.add("detail", jsCostDetailArray);
                        jsCost.addProperty("type", "jsCost");
                        containerProfile.optimizationGuide.add(jsCost);
                    }
                    // Only the four listed view types are summed and shown; any other key in the
                    // map is ignored. Example: ElveLia 2 and TKText 3 give a value of 5 with two
                    // detail rows.
                    int invalidViewCount = 0;
                    if (containerProfile.invalidViewCount != null && !containerProfile.invalidViewCount.isEmpty()) {
                        final JsonObject invalidViewCount2 = new JsonObject();
                        invalidViewCount2.addProperty("title", "无效view个数(包含: 父TKView有且仅有一个子TKView, TKText未设置text和richText, TKButton未设置text和style, TKImageView未设置图片地址)");
                        final JsonArray detailArray = new JsonArray();
                        if (containerProfile.invalidViewCount.containsKey("ElveLia")) {
                            final JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("title", "ElveLia");
                            int count = containerProfile.invalidViewCount.get("ElveLia");
                            jsonObject.addProperty("value", count);
                            detailArray.add(jsonObject);
                            invalidViewCount += count;
                        }
                        if (containerProfile.invalidViewCount.containsKey("TKText")) {
                            final JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("title", "TKText");
                            int count = containerProfile.invalidViewCount.get("TKText");
                            jsonObject.addProperty("value", count);
                            detailArray.add(jsonObject);
                            invalidViewCount += count;
                        }
                        if (containerProfile.invalidViewCount.containsKey("TKButton")) {
                            final JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("title", "TKButton");
                            int count = containerProfile.invalidViewCount.get("TKButton");
                            jsonObject.addProperty("value", count);
                            detailArray.add(jsonObject);
                            invalidViewCount += count;
                        }
                        if (containerProfile.invalidViewCount.containsKey("TKImageView")) {
                            final JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("title", "TKImageView");
                            int count = containerProfile.invalidViewCount.get("TKImageView");
                            jsonObject.addProperty("value", count);
                            detailArray.add(jsonObject);
                            invalidViewCount += count;
                        }
                        invalidViewCount2.addProperty("value", invalidViewCount);
                        invalidViewCount2.add("detail", detailArray);
                        invalidViewCount2.addProperty("type", "invalidViewCount");
                        containerProfile.optimizationGuide.add(invalidViewCount2);
                    }
                    // The invalid style entry is always added, even when the count is 0.
                    final JsonObject option2 = new JsonObject();
                    option2.addProperty("title", "无效style个数");
                    option2.addProperty("value", containerProfile.invalidStyleCount);
                    option2.addProperty("type", "invalidStyleCount");
                    containerProfile.optimizationGuide.add(option2);
                    // Each of the first three proposal items appears only when its condition was
                    // found. The last two items are always added.
                    final JsonObject proposals = new JsonObject();
                    proposals.addProperty("title", "优化建议");
                    final JsonArray detailArray2 = new JsonArray();
                    if (viewUseRate < 100) {
                        final JsonObject jsonObject2 = new JsonObject();
                        jsonObject2.addProperty("title", "提升view使用率");
                        jsonObject2.addProperty("value", viewUseRate + "%");
                        detailArray2.add(jsonObject2);
                    }
                    if (containerProfile.invalidViewCount != null && !containerProfile.invalidViewCount.isEmpty()) {
                        final JsonObject jsonObject3 = new JsonObject();
                        jsonObject3.addProperty("title", "减少无效的占位view个数");
                        jsonObject3.addProperty("value", invalidViewCount);
                        detailArray2.add(jsonObject3);
                    }
                    if (containerProfile.invalidStyleCount > 0) {
                        final JsonObject jsonObject4 = new JsonObject();
                        jsonObject4.addProperty("title", "减少无效的setStyle个数");
                        jsonObject4.addProperty("value", containerProfile.invalidStyleCount);
                        detailArray2.add(jsonObject4);
                    }
                    final JsonObject jsonObject5 = new JsonObject();
                    jsonObject5.addProperty("title", "减少总的view个数和view层级");
                    detailArray2.add(jsonObject5);
                    final JsonObject jsonObject6 = new JsonObject();
                    jsonObject6.addProperty("title", "<html><a href='https://docs.example/optimization-guide'; target='_blank'; style='text-decoration:underline'> 优化实践指南: https://docs.example/optimization-guide</a><br></html>");
                    detailArray2.add(jsonObject6);
                    proposals.add("detail", detailArray2);
                    proposals.addProperty("type", "optimization");
                    containerProfile.optimizationGuide.add(proposals);
                } catch (Throwable throwable2) {
                    DebugLog2.error("Container", TAG, "analyzeSection Exception: " + containerProfile.bundleId + ", " + containerProfile.section, throwable2);
                }
            }
        }
    }

    /**
     * Joins the parts with underscores. For example, ("b1", "s1", "loadBundle") gives
     * "b1_s1_loadBundle".
     */
    public final String makeKey(String bundleId, String session, String section) {
        return bundleId + "_" + session + "_" + section;
    }

    /**
     * Returns the first section with this exact name stored under the handle. Returns null when
     * there is none or when metrics are off.
     */
    public final ContainerProfile findSection(long handle, @NonNull String section) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            ArrayList<ContainerProfile> sections = mSectionsByHandle.get(handle);
            if (sections != null && sections.size() > 0) {
                for (ContainerProfile containerProfile : sections) {
                    if (containerProfile.section.equals(section)) {
                        return containerProfile;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Maps a setData section to its createView section on the same handle, using the second
     * underscore-separated token. For example, "setData_3_7" gives "createView_3". Returns null
     * for other sections or when no such section is stored.
     */
    public final ContainerProfile findCreateViewSection(@NonNull ContainerProfile sourceProfile) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            if (sourceProfile.section.startsWith("setData")) {
                String createViewSection = "createView_" + sourceProfile.section.split("_")[1];
                return findSection(sourceProfile.handle, createViewSection);
            }
        }
        return null;
    }

    /**
     * Gives the position used by LayoutManager lookups. executeJS is 0. A createView section gets
     * its 0-based rank among stored createView sections with the same viewKey, in storage order.
     * For example, with createView_0 (key A), createView_1 (key B) and createView_2 (key A),
     * createView_2 gets index 1. A setData section takes its createView section's index, and
     * anything else, or no match, gives -1.
     */
    public final int getViewIndex(@NonNull ContainerProfile containerProfile) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            if (containerProfile.section.equals("executeJS")) {
                return 0;
            } else if (containerProfile.section.startsWith("createView")) {
                String viewKey = containerProfile.viewKey;
                ArrayList<ContainerProfile> sections = mSectionsByHandle.get(containerProfile.handle);
                if (sections != null && sections.size() > 0) {
                    // Starts at -1 so that the first matching section raises it to 0.
                    int index = -1;
                    for (ContainerProfile containerProfile1 : sections) {
                        if (containerProfile1.viewKey.equals(viewKey) && containerProfile1.section.startsWith("createView")) {
                            index++;
                            if (containerProfile1.section.equals(containerProfile.section)) {
                                return index;
                            }
                        }
                    }
                    return -1;
                }
            } else if (containerProfile.section.startsWith("setData")) {
                ContainerProfile sourceProfile = findCreateViewSection(containerProfile);
                if (sourceProfile != null) {
                    return getViewIndex(sourceProfile);
                }
            }
        }
        return -1;
    }

    /**
     * Returns this bundle's pending async sections whose session matches, plus its loadBundle and
     * preCompile sections from any session. Returns null rather than an empty list when none
     * match. The order follows HashMap iteration, so it is not fixed.
     */
    public final ArrayList<ContainerProfile> findPendingSections(@NonNull String bundleId, @NonNull String session) {
        ArrayList<ContainerProfile> result = null;
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            for (ContainerProfile containerProfile : mPendingSections.values()) {
                if (bundleId.equals(containerProfile.bundleId)) {
                    if ("loadBundle".equals(containerProfile.section) || "preCompile".equals(containerProfile.section) || session.equals(containerProfile.sessionId)) {
                        if (result == null) {
                            result = new ArrayList<>();
                        }
                        result.add(containerProfile);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Puts pending sections first, then stored sections reached through the session's handle.
     * Returns null both when metrics are off and when nothing is found, and callers treat that as
     * empty.
     */
    public final ArrayList<ContainerProfile> getSections(@NonNull String bundleId, @NonNull String session) {
        ArrayList<ContainerProfile> result = null;

        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            result = new ArrayList<>();
            ArrayList<ContainerProfile> pendingSections = findPendingSections(bundleId, session);
            if (pendingSections != null) {
                result.addAll(pendingSections);
            }
            Long handle = mHandleBySession.get(session);
            if (handle != null) {
                ArrayList<ContainerProfile> sections = mSectionsByHandle.get(handle);
                if (sections != null) {
                    result.addAll(sections);
                }
            }
            if (result.size() <= 0) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Opens the synchronous section. A jsCallback_doInBackground_js name only sets the background
     * flag and opens nothing. Otherwise, a section still open is replaced after a warning and is
     * never stored. The name sets the ids: "createView_5" gives viewId "5" (the text after the
     * 11-character prefix). "setData_5_2" gives viewId "5" (from index 8 to the last underscore)
     * and setDataId "2". executeJS and jsCallback sections get viewKey "*", and all other sections
     * keep viewId "*".
     */
    public void beginSection2(V8 v8, String view, String section) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }
            if (section.startsWith("jsCallback_doInBackground_js")) {
                mInBackground = true;
                return;
            }
            if (mCurrentSection != null) {
                DebugLog2.warn("Container", TAG, "please call endSection() before, " + mCurrentSection.section + " -> " + section);
            }

            mCurrentSection = new ContainerProfile(v8.getHandle(), v8.businessName, v8.bundleId, v8.sessionId, view, section);
            mCurrentSection.viewId = "*";
            if (section.startsWith("executeJS") || section.startsWith("jsCallback_")) {
                mCurrentSection.viewKey = "*";
            } else if (section.startsWith("createView")) {
                mCurrentSection.viewId = section.substring(11);
            } else if (section.startsWith("setData")) {
                int pos = section.lastIndexOf("_");
                mCurrentSection.viewId = section.substring(8, pos);
                mCurrentSection.setDataId = section.substring(pos + 1);
            }
            mCurrentSection.begin();

            // Actions left open from an earlier section are reported and dropped, and the nested
            // cost is reset, so each section starts with no open actions.
            if (actionStack.size() > 0) {
                DebugLog2.warn("Container", TAG, "wrong call beginSection() mActionNameStack not null, " + section + ", " + actionStack.size() + ", " + actionStack.get(0).name);
            }
            actionCost = 0;
            actionStack.clear();
        }
    }

    /**
     * Closes the open section: ends it, subtracts nested action cost, computes stats, stores it
     * under the engine's handle and analyzes it. If isSkipping holds, the call only clears the
     * background flag and leaves any open section open. A duplicate section name on the handle is
     * logged but still stored, so findSection keeps returning the earlier one.
     */
    public void endSection2(V8 v8) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }
            // During a background callback, an end call off the main thread closes the background
            // phase instead of the open section.
            if (isSkipping()) {
                mInBackground = false;
                return;
            }
            final ContainerProfile pendingSection = mCurrentSection;
            if (pendingSection == null) {
                DebugLog2.warn("Container", TAG, "please call beginSection() before, " + v8.bundleId);
                return;
            }
            // Cleared before the work below, so a failure there still leaves no open section and
            // the next beginSection2 starts fresh. The failed section may not have been stored.
            mCurrentSection = null;

            try {
                pendingSection.end();

                // 移除成员函数耗时
                if (actionCost > 0) {
                    pendingSection.componentCost -= actionCost;
                }

                pendingSection.computeStats();

                final long handle = v8.getHandle();
                ContainerProfile existing = findSection(handle, pendingSection.section);
                if (existing != null) {
                    DebugLog2.error("Container", TAG, "already has section " + pendingSection.bundleId + ", " + pendingSection.section, null);
                }

                ArrayList<ContainerProfile> containerProfiles = mSectionsByHandle.get(handle);
                if (containerProfiles == null) {
                    containerProfiles = new ArrayList<>();
                    mSectionsByHandle.put(handle, containerProfiles);
                    // The session mapping is written only together with a new list.
                    mHandleBySession.put(v8.sessionId, handle);
                }
                containerProfiles.add(pendingSection);
                // Runs after storing, so that findCreateViewSection and getViewIndex see this
                // section in its handle's list.
                analyzeSection(pendingSection);

            } catch (Throwable throwable) {
                DebugLog2.error("Container", TAG, "endSection Exception " + pendingSection.section, throwable);
            }
        }
    }

    /**
     * Opens an async section keyed by bundle, session and name, with handle 0 and an empty
     * business name and view. It lives in mPendingSections and does not touch mCurrentSection, so
     * it can overlap synchronous sections. A second begin with the same key replaces the first.
     */
    public void beginAsyncSection(String bundleId, String sessionId, String name) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            String key = makeKey(bundleId, sessionId, name);
            ContainerProfile pendingSection = new ContainerProfile(0L, "", bundleId, sessionId, "", name);
            pendingSection.begin();
            mPendingSections.put(key, pendingSection);
        }
    }

    /**
     * Ends the matching async section but leaves it in the map, so getSections still reports it.
     * An unknown key only logs a warning.
     */
    public void endAsyncSection(String bundleId, String sessionId, String name) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            String key = makeKey(bundleId, sessionId, name);
            ContainerProfile pendingSection = mPendingSections.get(key);
            if (pendingSection == null) {
                DebugLog2.warn("Container", TAG, "wrong call endSection() " + key);
                return;
            }

            pendingSection.end();
        }
    }

    /**
     * Forwards to the open section, like the section-level setters below it. The call is dropped
     * when no section is open.
     */
    public void markSectionReady() {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (mCurrentSection != null) {
                mCurrentSection.markReady();
            }
        }
    }

    /**
     * Overwrites the open section's viewId with the category. getComponentActions later parses
     * viewId as an integer unless it is "*".
     */
    public void setSectionCategory(String category) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (mCurrentSection != null) {
                mCurrentSection.viewId = category;
            }
        }
    }

    public void flushSection(V8 v8) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (mCurrentSection != null) {
                mCurrentSection.flush();
            }
        }
    }

    /**
     * Passes the frame cost to the open section; it is dropped when no section is open.
     */
    public void onFrameTime(V8 v8, float cost) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (mCurrentSection != null) {
                mCurrentSection.onFrameTime(cost);
            }
        }
    }

    public void onFrameRate(V8 v8, float fps) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (mCurrentSection != null) {
                mCurrentSection.onFrameRate(fps);
            }
        }
    }

    /**
     * Stores a parameter on the open section; putSectionExtra stores through putExtra instead.
     * Both are dropped when no section is open.
     */
    public void putSectionParam(@NonNull String key, Object value) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (mCurrentSection != null) {
                mCurrentSection.putParam(key, value);
            }
        }
    }

    public void putSectionExtra(@NonNull String key, Object value) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (mCurrentSection != null) {
                mCurrentSection.putExtra(key, value);
            }
        }
    }

    /**
     * Pushes a record for the call and makes sure the open section has a MethodDetail for the
     * name, so endAction can file the record there. Ignored when no section is open or while
     * isSkipping holds.
     */
    public void beginAction(String name, V8ObjectProxy proxy) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (isSkipping()) {
                return;
            }

            if (mCurrentSection == null) {
                return;
            }
            try {
                actionStack.push(new ActionRecord(name, proxy));
                MethodDetail methodDetail = mCurrentSection.details.get(name);
                if (methodDetail == null) {
                    methodDetail = new MethodDetail(name);
                    mCurrentSection.details.put(name, methodDetail);
                }
            } catch (Exception e) {
                DebugLog2.error("Container", TAG, "beginAction Exception " + name, e);
            }
        }
    }

    /**
     * Adds a parameter to the innermost open action. createComponentActionItem later copies these
     * params into its items. Errors are swallowed.
     */
    public void putActionParam(@NonNull String key, Object value) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (isSkipping()) {
                return;
            }

            if (!actionStack.empty()) {
                try {
                    ActionRecord record = actionStack.peek();
                    if (record != null) {
                        record.putParam(key, value);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Forwards to the open section. Unlike the action calls, it is not gated by isSkipping.
     */
    public void bindActionProxy(@NonNull String key, V8ObjectProxy value) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (mCurrentSection != null) {
                mCurrentSection.bindProxy(key, value);
            }
        }
    }

    /**
     * Pops the innermost action, ends it and files it under its method's detail in the open
     * section. When another action is still open, the record's cost goes into actionCost. Example:
     * action A takes 10 ms and contains B taking 4 ms. B ends while A is open, so actionCost
     * becomes 4; A ends with the stack empty, so nothing is added. endSection2 then lowers
     * componentCost by 4. A record whose detail is missing is dropped.
     */
    public void endAction() {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            if (isSkipping()) {
                return;
            }

            if (mCurrentSection == null) {
                return;
            }
            if (actionStack.size() > 0) {
                try {
                    ActionRecord record = actionStack.pop();
                    if (record == null) {
                        return;
                    }
                    record.end();
                    MethodDetail methodDetail = mCurrentSection.details.get(record.name);
                    if (methodDetail != null) {
                        methodDetail.addAction(record);
                        if (actionStack.size() > 0) {
                            actionCost += record.cost;
                        }
                    }
                } catch (Exception e) {
                    DebugLog2.error("Container", TAG, "endAction Exception", e);
                }
            }
        }
    }

    /**
     * Lists the actions recorded on one view proxy, matched by handle, across the sections of
     * engine handle sessionHandle. A section applies when its viewKey is "*" or sessionView and
     * its viewId is "*" or equals index. For sections with details, matching records are gathered
     * and sorted by begin time. For sections without details, the section's own actionStack is
     * used in its stored order. Returns an empty array when nothing matches, and null only when
     * metrics are off.
     */
    public JSONArray getComponentActions(long sessionHandle, String sessionView, int index, long handle) {
        JSONArray result = null;

        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            result = new JSONArray();
            try {
                ArrayList<ContainerProfile> sections = mSectionsByHandle.get(sessionHandle);
                if (sections != null && sections.size() > 0) {
                    for (ContainerProfile section : sections) {
                        // 检查view类型和位置
                        if (section.viewKey.equals("*") || section.viewKey.equals(sessionView)) {
                            if (section.viewId.equals("*") || Integer.valueOf(section.viewId) == index) {
                                // 含有details
                                if (!section.details.isEmpty()) {
                                    final ArrayList<ActionRecord> actionRecordList = new ArrayList<>();
                                    for (MethodDetail detail : section.details.values()) {
                                        if (!detail.actions.isEmpty()) {
                                            for (ActionRecord actionRecord : detail.actions) {
                                                // Records whose proxy was collected, or fails
                                                // FunctionChecker.isValid, are skipped before the
                                                // handle is read.
                                                if (actionRecord.viewRef != null && FunctionChecker.isValid(actionRecord.viewRef.get())) {
                                                    if (actionRecord.viewRef.get().getHandle() == handle) {
                                                        actionRecordList.add(actionRecord);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (!actionRecordList.isEmpty()) {
                                        Collections.sort(actionRecordList, (o1, o2) -> compareStartTime(o1, o2));
                                        for (ActionRecord actionRecord : actionRecordList) {
                                            result.put(createComponentActionItem(section.section, actionRecord));
                                        }
                                    }
                                } else {
                                    if (!section.actionStack.isEmpty()) {
                                        for (ActionRecord actionRecord : section.actionStack) {
                                            if (actionRecord.viewRef != null && FunctionChecker.isValid(actionRecord.viewRef.get())) {
                                                if (actionRecord.viewRef.get().getHandle() == handle) {
                                                    result.put(createComponentActionItem(section.section, actionRecord));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                DebugLog2.error("Container", TAG, "getComponentActionList Exception: " + sessionHandle + ", " + handle, throwable);
            }
        }

        return result;
    }

    /**
     * Flattens an action into one JSON object. Params are copied as top-level keys after section,
     * name and cost, so a param with one of those names replaces that value. Returns null on
     * failure or when metrics are off.
     */
    public final JSONObject createComponentActionItem(@Nullable String section, ActionRecord actionRecord) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            try {
                JSONObject item = new JSONObject();
                item.put("section", section);
                item.put("name", actionRecord.name);
                item.put("cost", actionRecord.cost);
                if (!actionRecord.params.isEmpty()) {
                    for (String key : actionRecord.params.keySet()) {
                        item.put(key, actionRecord.params.get(key));
                    }
                }
                return item;
            } catch (Throwable throwable2) {
                DebugLog2.error("Container", TAG, "createComponentActionItem Exception: " + section + ", " + actionRecord.name, throwable2);
            }
        }
        return null;
    }

    /**
     * Handles debug requests by type and ignores unknown types. Each case catches and logs its own
     * errors together with the request, so a failing request sends no response.
     */
    @Override
    public void onMessage(@NonNull String channel, long callbackId, String type, JSONObject json) {
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            boolean enabled = DebugSwitch.getInstance().isProfilerEnabled();
            if (!enabled) {
                return;
            }

            switch (type) {
                // When both ids are set, returns the JSON of every section for that bundle and
                // session, except WebSocket callbacks. When either id is missing, returns one
                // entry per distinct session found among stored sections, with the bundle id of
                // the first section seen for it. Sessions that only have pending sections are not
                // listed.
                case "PROFILE.request":
                    try {
                        String bundleId = json.optString("bundleId");
                        String sessionId = json.optString("sessionId");
                        JSONObject jsb = new JSONObject();
                        JSONArray dataArray = new JSONArray();
                        if (!TextUtils.isEmpty(bundleId) && !TextUtils.isEmpty(sessionId)) {
                            ArrayList<ContainerProfile> sections = getSections(bundleId, sessionId);
                            for (ContainerProfile section : sections != null ? sections : new ArrayList<ContainerProfile>()) {
                                if (!section.section.startsWith("jsCallback_WebSocket_")) {
                                    JSONObject sectionJson = new JSONObject(section.toJson2());
                                    dataArray.put(sectionJson);
                                }
                            }
                        } else {
                            ArrayList<String> bundleIds = new ArrayList<>();
                            ArrayList<String> sessionIds = new ArrayList<>();
                            for (long handle : mSectionsByHandle.keySet()) {
                                for (ContainerProfile section : mSectionsByHandle.get(handle)) {
                                    // Both lists grow together, so index i pairs each session with
                                    // its bundle.
                                    if (!sessionIds.contains(section.sessionId)) {
                                        bundleIds.add(section.bundleId);
                                        sessionIds.add(section.sessionId);
                                    }
                                }
                            }
                            for (int i = 0; i < sessionIds.size(); i++) {
                                JSONObject sectionJson = new JSONObject();
                                sectionJson.put("bundleId", bundleIds.get(i));
                                sectionJson.put("sessionId", sessionIds.get(i));
                                dataArray.put(sectionJson);
                            }
                        }
                        jsb.put("data", dataArray);
                        sendResponse(channel, callbackId, jsb);
                    } catch (Exception e) {
                        DebugLog2.error("Container", TAG, "PROFILE.request Exception: " + (json != null ? json.toString() : "null"), e);
                    }
                    break;
                // Returns one method's extras as data. An unknown name or section gives an empty
                // array.
                case "PROFILE.detail":
                    try {
                        String sessionId = json.optString("sessionId");
                        String section = json.optString("section");
                        String name = json.optString("name");
                        JSONObject jsb = new JSONObject();
                        ArrayList<JSONObject> extras = getDetailList(sessionId, section, name);
                        JSONArray dataArray = new JSONArray();
                        if (extras != null && !extras.isEmpty()) {
                            for (JSONObject o : extras) {
                                dataArray.put(o);
                            }
                        }
                        jsb.put("data", dataArray);
                        sendResponse(channel, callbackId, jsb);
                    } catch (Exception e) {
                        DebugLog2.error("Container", TAG, "PROFILE.detail Exception: " + (json != null ? json.toString() : "null"), e);
                    }
                    break;
                // Sends the structure that buildProfileData assembles. The ids are passed on as
                // given, with no emptiness check, unlike PROFILE.request.
                case "PROFILE.save":
                    try {
                        String bundleId = json.optString("bundleId");
                        String sessionId = json.optString("sessionId");
                        JSONObject config = buildProfileData(bundleId, sessionId);
                        sendResponse(channel, callbackId, config);
                    } catch (Exception e) {
                        DebugLog2.error("Container", TAG, "PROFILE.save Exception: " + (json != null ? json.toString() : "null"), e);
                    }
                    break;
                // The object from b() is sent as the response before g is called with the channel.
                case "PROFILE.ready": {
                    JSONObject config = b();
                    sendResponse(channel, callbackId, config);
                    g(channel);
                }
                break;
                default:
                    break;
            }
        }
    }
}
