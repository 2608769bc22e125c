/*
 * Records how long calls from a JavaScript engine into native code take, grouped per container
 * section, and serializes the result with Gson. A ContainerProfile is started with markBegin. Each
 * native call is appended as an ActionRecord by beginAction, may be annotated through
 * putActionParam, and is closed by endAction, which stamps its duration. Records grouped into
 * MethodDetail entries in details, keyed by action name, are summed by finish, which also tells
 * three reporters the section ended. modifyDetails can then replace per-call costs with the
 * reporters' figures before toJson2 produces the JSON.
 */
package app.profiler;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.zalnedex.core.component.TKBaseView;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.V8ObjectProxy;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import jsutil.FunctionChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bridge7.ZalnedexApi;
import logging.DebugLog2;
import bridge.BridgeCenterReporter;
import bridge.TKBaseBridgeReporter;
import network.TKNetworkReporter;

public class ProfilerData {
    /**
     * One timed native call. Only name, cost and beginTS reach Gson output; params and viewRef are
     * transient and exist only for in-process use such as getExtras and finish.
     */
    public static class ActionRecord {
        @SerializedName("name")
        public String name;
        @SerializedName("cost")
        public float cost;
        @SerializedName("beginTS")
        public long beginTime;
        public transient HashMap<String, String> params = new HashMap<>();

        /**
         * Held weakly so a record does not keep the view proxy alive; get() can return null once
         * it is collected, which is why every reader checks it.
         */
        public transient WeakReference<V8ObjectProxy> viewRef;

        public ActionRecord(String actionName, V8ObjectProxy viewRef) {
            name = actionName;
            this.viewRef = new WeakReference<>(viewRef);
            // A monotonic nanoTime reading, not wall-clock time, so the serialized beginTS only
            // compares with other nanoTime values.
            beginTime = System.nanoTime();
        }

        public void putParam(@NonNull String key, Object value) {
            // Values are stored already stringified, so they read "nan" while metrics are
            // disabled; a repeated key overwrites the earlier value.
            params.put(key, valueToString(value));
        }

        public void finish() {
            // The cast makes the division floating point, keeping fractions: 2,500,000 ns elapsed
            // gives 2.5 ms. A second call re-measures from the same beginTime.
            cost = (float) (System.nanoTime() - beginTime) / 1000 / 1000;
        }
    }

    /**
     * Any branch that does not assign leaves the default "nan": metrics disabled, a NaN or
     * infinite float or double, or a throw before assignment. For example 1.5f gives "1.5",
     * Double.POSITIVE_INFINITY gives "nan", and null gives "null" through String.valueOf.
     */
    public static String valueToString(Object value) {
        String result = "nan";
        if (!ZalnedexApi.getInstance().isMetricsEnabled()) {
            return result;
        }
        try {
            if (value instanceof Float) {
                float fvalue = ((Float) value).floatValue();
                if (!Float.isNaN(fvalue) && !Float.isInfinite(fvalue)) {
                    result = String.valueOf(fvalue);
                }
            } else if (value instanceof Double) {
                double dvalue = ((Double) value).doubleValue();
                if (!Double.isNaN(dvalue) && !Double.isInfinite(dvalue)) {
                    result = String.valueOf(dvalue);
                }
            } else if (value instanceof V8Function) {
                result = "V8Function";
                try {
                    if (FunctionChecker.isFunction((V8Function) value)) {
                        result = value.toString();
                    }
                } catch (Throwable ignored) {
                }
            } else if (value instanceof V8ObjectProxy) {
                try {
                    result = String.valueOf(((V8ObjectProxy) value).getNativeObject());
                } catch (Throwable ignored) {
                    result = "V8ObjectProxy";
                }
            } else if (value instanceof V8Object) {
                try {
                    // Unwrapped through V8ObjectUtilsQuick before printing; if unwrapping throws,
                    // the type name is reported instead.
                    result = String.valueOf(V8ObjectUtilsQuick.getValue(value));
                } catch (Throwable ignored) {
                    result = "V8Object";
                }
            } else {
                result = String.valueOf(value);
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Aggregates all ActionRecords that share one action name; count, totalCost, avgCost and
     * costList stay empty until computeStats runs.
     */
    public static class MethodDetail {

        @SerializedName("name")
        public String name;
        @SerializedName("count")
        public int count;
        @SerializedName("totalCost")
        public float totalCost;
        @SerializedName("avgCost")
        public float avgCost;

        @SerializedName("actions")
        public ArrayList<ActionRecord> actions = new ArrayList<>();

        @SerializedName("costList")
        public ArrayList<Float> costList = new ArrayList<>();

        public MethodDetail(String name) {
            this.name = name;
        }

        public void addAction(ActionRecord record) {
            actions.add(record);
        }

        /**
         * Totals are added to, not reset, so a second call would count every action again. Costs 2
         * and 4 give count 2, totalCost 6, avgCost 3 and costList [2, 4]; with no actions all stay
         * 0 and no division happens.
         */
        public void computeStats() {
            if (actions.size() > 0) {
                for (ActionRecord record : actions) {
                    ++count;
                    costList.add(record.cost);
                    totalCost += record.cost;
                }
                avgCost = totalCost / count;
            }
        }

        /**
         * Transient cache filled lazily by getExtras.
         */
        public transient ArrayList<JSONObject> extras = new ArrayList<>();

        /**
         * Built only while metrics are enabled and the cache is empty, so once filled the same
         * list is returned even if actions later grow. Names not starting with new_ or invoke_ and
         * not containing _set_ always get an empty list.
         */
        public ArrayList<JSONObject> getExtras() {
            if (ZalnedexApi.getInstance().isMetricsEnabled() && extras.size() == 0) {
                if (name.startsWith("new_") || name.startsWith("invoke_") || name.contains("_set_")) {
                    for (ActionRecord record : actions) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("cost", record.cost);
                            if (!record.params.isEmpty()) {
                                for (String key : record.params.keySet()) {
                                    // paramCnt expands into param1 through paramN in order, while
                                    // other keys starting with param are skipped, so positional
                                    // values appear only through paramCnt. paramCnt "2" adds
                                    // param1 and param2; a non-numeric count throws and the outer
                                    // catch drops that record's JSON.
                                    if (key.equals("paramCnt")) {
                                        int paramCnt = Integer.valueOf(record.params.get("paramCnt"));
                                        for (int i = 1; i <= paramCnt; i++) {
                                            json.put("param" + i, record.params.get("param" + i));
                                        }
                                    } else {
                                        if (!key.startsWith("param")) {
                                            json.put(key, record.params.get(key));
                                        }
                                    }
                                }
                            }
                            // View attributes are skipped only for plain style setters.
                            if (name.startsWith("new_") || name.startsWith("invoke_") || !name.endsWith("_set_style")) {
                                try {
                                    // Attributes are read only while the weak view is alive and
                                    // its native object is a TKBaseView, and only style, text,
                                    // richText and uri are copied. A failure here is logged but
                                    // the record keeps its cost and params.
                                    if (record.viewRef != null && record.viewRef.get() != null && record.viewRef.get() instanceof V8ObjectProxy && record.viewRef.get().getNativeObject() instanceof TKBaseView) {
                                        JSONObject viewAttrs = ((TKBaseView) record.viewRef.get().getNativeObject()).collectViewAttrs();
                                        if (viewAttrs.has("style")) {
                                            json.put("style", viewAttrs.optString("style"));
                                        }
                                        if (viewAttrs.has("text")) {
                                            json.put("text", viewAttrs.optString("text"));
                                        }
                                        if (viewAttrs.has("richText")) {
                                            json.put("richText", viewAttrs.opt("richText"));
                                        }
                                        if (viewAttrs.has("uri")) {
                                            json.put("uri", viewAttrs.optString("uri"));
                                        }
                                    }
                                } catch (Throwable e) {
                                    DebugLog2.error("Container", "ProfilerData", "getExtra viewAttrs Exception: " + record.name, e);
                                }
                            }
                            extras.add(json);
                        } catch (Throwable e) {
                            DebugLog2.error("Container", "ProfilerData", "getExtra Exception: " + record.name, e);
                            e.printStackTrace();
                        }
                    }
                }
            }
            return extras;
        }

    }

    /**
     * One profiling session for a container section. The identifiers come from the constructor;
     * the counters and costs are filled by finish and the action methods.
     */
    public static class ContainerProfile {
        @SerializedName("businessName")
        public String businessName;
        @SerializedName("bundleId")
        public String bundleId;
        @SerializedName("sessionId")
        public String sessionId;
        @SerializedName("viewKey")
        public String viewKey;
        @SerializedName("section")
        public String section;
        @SerializedName("v8Handle")
        public long v8Handle;

        @SerializedName("totalCost")
        public float totalCost;

        @SerializedName("beginTS")
        public long beginTime;
        @SerializedName("endTS")
        public long endTime;

        /**
         * Sum of every MethodDetail totalCost, set in finish; modifyDetailByExtra does not update
         * it.
         */
        @SerializedName("componentCost")
        public float componentCost;

        @SerializedName("compileScriptCost")
        public float compileScriptCost;

        @SerializedName("jsRequireModuleCost")
        public float jsRequireModuleCost;

        /**
         * Grows only through addCommunicationCost.
         */
        @SerializedName("communicationCost")
        public float communicationCost;

        @SerializedName("viewCount")
        public int viewCount;

        @SerializedName("onScreenViewCount")
        public int onScreenViewCount;

        @SerializedName("invalidViewCount")
        public HashMap<String, Integer> invalidViewCount;

        @SerializedName("setStyleCount")
        public int setStyleCount;
        @SerializedName("totalCallNativeCount")
        public int totalCallNativeCount;
        @SerializedName("invalidStyleCount")
        public int invalidStyleCount;



        @SerializedName("details")
        public HashMap<String, MethodDetail> details = new HashMap<>();

        @SerializedName("extra")
        public HashMap<String, String> extra = new HashMap<>();

        @SerializedName("timestamp")
        public long timestamp;

        @SerializedName("setDataId")
        public String setDataId;

        @SerializedName("viewId")
        public String viewId;

        @SerializedName("optimizationGuide")
        public JsonArray optimizationGuide;

        /**
         * Filled in finish with the still-live view references from new_ actions.
         */
        public transient ArrayList<WeakReference<V8ObjectProxy>> viewRefs = new ArrayList<>();

        /**
         * Records are appended and never removed here, so endAction and putActionParam always act
         * on the most recently begun record, whether or not it was already finished.
         */
        public transient ArrayList<ActionRecord> actionStack = new ArrayList<>();

        public ContainerProfile(long v8Handle, String businessName, String bundleId, String sessionId, String viewKey, String section) {
            this.businessName = businessName;
            this.bundleId = bundleId;
            this.sessionId = sessionId;
            this.viewKey = viewKey;
            this.section = section;
            this.v8Handle = v8Handle;
        }

        public void addCommunicationCost(float cost) {
            communicationCost += cost;
        }

        public void putExtra(@NonNull String key, Object value) {
            extra.put(key, valueToString(value));
        }

        public void setCompileScriptCost(float cost) {
            this.compileScriptCost = cost;
        }

        /**
         * Does nothing when no action has begun.
         */
        public void putActionParam(String key, Object value) {
            if (!actionStack.isEmpty()) {
                ActionRecord record = actionStack.get(actionStack.size() - 1);
                if (record != null) {
                    record.putParam(key, value);
                }
            }
        }

        /**
         * Must precede recordJsRequireCost and finish, which both measure from beginTime;
         * timestamp is wall-clock milliseconds.
         */
        public void markBegin() {
            beginTime = System.nanoTime();
            timestamp = System.currentTimeMillis();
        }

        public void beginAction(String actionName, V8ObjectProxy V8ObjectProxy) {
            ActionRecord record = new ActionRecord(actionName, V8ObjectProxy);
            actionStack.add(record);
        }

        /**
         * Zero serves as unset, so only the first call records: called 12 ms after markBegin it
         * stores 12.0 and later calls keep it.
         */
        public void recordJsRequireCost() {
            if (jsRequireModuleCost == 0) {
                jsRequireModuleCost = (float) (System.nanoTime() - beginTime) / 1000 / 1000;
            }
        }

        /**
         * Per detail, computeStats runs and its total feeds componentCost. A new_ detail adds its
         * count to viewCount only if its first action still holds a live TKBaseView; a _set_style
         * detail adds to setStyleCount; every detail adds to totalCallNativeCount. With new_Text
         * at 3 calls and a live first view, plus Text_set_style at 5, that gives viewCount 3,
         * setStyleCount 5 and totalCallNativeCount 8. Counters accumulate, so a second call
         * double-counts.
         */
        public void finish() {
            endTime = System.nanoTime();
            totalCost = (float) (endTime - beginTime) / 1000 / 1000;
            if (details.size() > 0) {
                for (MethodDetail detail : details.values()) {
                    detail.computeStats();
                    componentCost += detail.totalCost;

                    //如果是new的action，那么它的actions都是new_xx_View的，所以他们的actions记录有view实例
                    if (detail.name.startsWith("new_") && detail.actions != null && detail.actions.size() > 0) {
                        // Only the first action's view decides; if it was collected, the detail
                        // adds nothing to viewCount but still counts toward totalCallNativeCount.
                        if (detail.actions.size() > 0 && detail.actions.get(0) != null && detail.actions.get(0).viewRef != null && detail.actions.get(0).viewRef.get() != null && detail.actions.get(0).viewRef.get() instanceof V8ObjectProxy && detail.actions.get(0).viewRef.get().getNativeObject() instanceof TKBaseView) {
                            viewCount += detail.count;
                            for (ActionRecord actionRecord : detail.actions) {
                                if (actionRecord.viewRef != null && actionRecord.viewRef.get() != null) {
                                    viewRefs.add(actionRecord.viewRef);
                                }
                            }

                        }
                    } else if (detail.name.endsWith("_set_style")) {//累加style调用次数
                        setStyleCount += detail.count;
                    }
                    totalCallNativeCount += detail.count;
                }
            }

            // Each reporter is told the section ended, using the same bundleId, sessionId and
            // section triple that modifyDetailByExtra later queries.
            TKBaseBridgeReporter.getInstance().reportSection(bundleId, sessionId, section);
            BridgeCenterReporter.getInstance().reportSection(bundleId, sessionId, section);
            TKNetworkReporter.getInstance().reportSection(bundleId, sessionId, section);
        }

        public void endAction() {
            if (!actionStack.isEmpty()) {
                ActionRecord record = actionStack.get(actionStack.size() - 1);
                if (record != null) {
                    record.finish();
                }
            }
        }


        /**
         * The three action names are handled independently. This must follow finish, since
         * costList and count are filled by computeStats there.
         */
        public void modifyDetails() {
            modifyDetailByExtra("invoke_KwaiBridgeCenter_commonBridge");
            modifyDetailByExtra("invoke_TKBaseBridge_invoke");
            modifyDetailByExtra("invoke_TKNetwork_request");
        }

        /**
         * Overwrites the first N entries of costList with the reporter's positive costs, where N
         * is the smaller of the two lengths, then recomputes totalCost and avgCost from the whole
         * list. costList [5, 7, 9] with reporter costs 3 and 0 becomes [3, 7, 9], total 19,
         * average 19/3.
         */
        public final void modifyDetailByExtra(String actionName) {
            if (details.size() <= 0) {
                return;
            }
            try {
                MethodDetail detail = details.get(actionName);
                if (detail == null || detail.actions.size() <= 0) {
                    return;
                }

                JSONArray costArray = null;
                //重新加载额外上报的数据
                if (actionName.startsWith("invoke_KwaiBridgeCenter_")) {
                    costArray = BridgeCenterReporter.getInstance().getCostArray(bundleId, sessionId, section, actionName);
                } else if (actionName.startsWith("invoke_TKBaseBridge_")) {
                    costArray = TKBaseBridgeReporter.getInstance().getCostArray(bundleId, sessionId, section, actionName);
                } else if (actionName.startsWith("invoke_TKNetwork_")) {
                    costArray = TKNetworkReporter.getInstance().getCostArray(bundleId, sessionId, section, actionName);
                }

                if (costArray != null) {

                    int len = costArray.length();
                    if (detail.costList.size() < len) {
                        len = detail.costList.size();
                    }

                    for (int i = 0; i < len; i++) {
                        try {
                            JSONObject extra = costArray.optJSONObject(i);
                            if (extra.has("cost")) {
                                // A missing entry or a cost stored as another number type throws
                                // and is caught per entry, leaving that position's cost unchanged.
                                Float cost = (Float) extra.opt("cost");
                                if (cost > 0) {
                                    detail.costList.set(i, cost);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                detail.totalCost = 0;
                for (Float c : detail.costList) {
                    detail.totalCost += c;
                }
                // count is not changed, so the average stays over the original number of calls.
                detail.avgCost = detail.totalCost / detail.count;
            } catch (Throwable e) {
                DebugLog2.error("Container", "ProfilerData", "modifyDetailByExtra Exception: " + actionName, e);
            }
        }

        /**
         * Gson writes the non-transient fields under their SerializedName keys, including each
         * detail's actions as name, cost and beginTS; viewRefs, actionStack, params, viewRef and
         * extras are left out.
         */
        public String toJson2() {
            return new Gson().toJson(this);
        }
    }
}
