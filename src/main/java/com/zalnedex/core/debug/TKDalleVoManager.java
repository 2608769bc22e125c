/*
 * Serves a debug inspection protocol that lets a connected session browse and highlight the native
 * view tree behind registered script objects. Sessions and script objects are both stored under a
 * string key. The listener attached to each session answers four request methods through
 * sendResponse, which reaches a session only if one is stored under the same key. A DOM.request
 * walk fills viewsByKey, and DOM.detail and DOM.highlightNode look views up there, so they find
 * nothing until a tree has been requested. Adding, registering and removing do nothing unless
 * DebugConfig.dalleVoEnabled is set, and every map is a plain HashMap with no locking.
 */
package com.zalnedex.core.debug;

import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.zalnedex.core.component.TKBaseView;
import com.gardatro.v8.V8Object;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.context.AppContextHolder;
import util.DisplayUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import config.DebugConfig;

public class TKDalleVoManager {
    public final Map<String, DalleVoSession> sessions;
    /**
     * Shared by all session keys and bumped only on a view-key clash, so suffixes count clashes
     * overall: the first clash gives "-1", and the next clash under any key gives "-2".
     */
    public int idCounter = 1;
    /**
     * Maps session key to view key to the registered script object; a view key is unique only
     * within one session key.
     */
    public final Map<String, Map<String, V8Object>> jsObjects = new HashMap<>();
    /**
     * Maps view key to a node-id-to-view index that is filled during DOM.request; it is keyed by
     * view key alone, not by session key.
     */
    public final Map<String, Map<String, TKBaseView>> viewsByKey = new HashMap<>();
    /**
     * The three highlight maps are keyed by view key and hold the currently highlighted view plus
     * the border color and width it had before highlighting.
     */
    public final Map<String, TKBaseView> highlightedViews = new HashMap<>();
    public final Map<String, String> originalBorderColors = new HashMap<>();
    public final Map<String, Double> originalBorderWidths = new HashMap<>();
    public final IDalleVoListener listener;

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    public static volatile TKDalleVoManager instance;

    public static TKDalleVoManager getInstance() {
        if (instance == null) {
            synchronized (TKDalleVoManager.class) {
                if (instance == null) {
                    instance = new TKDalleVoManager();
                }
            }
        }
        return instance;
    }

    public interface IDalleVoListener {
        void onMessage(@NonNull String key, long id, String method, JSONObject params);
    }

    public TKDalleVoManager() {
        sessions = new HashMap<>();
        listener = new IDalleVoListener() {
            @Override
            public void onMessage(@NonNull String key, long id, String method, JSONObject params) {
                // Methods not listed here fall through with no response sent.
                switch (method) {
                    case "DOM.env":
                        try {
                            JSONObject result = new JSONObject();
                            DisplayMetrics metrics = AppContextHolder.getContext().getResources().getDisplayMetrics();
                            result.put("deviceWidth", DisplayUtils.pxToDp(metrics.widthPixels));
                            result.put("deviceHeight", DisplayUtils.pxToDp(metrics.heightPixels));
                            result.put("density", metrics.density);
                            sendResponse(key, id, result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "DOM.request":
                        try {
                            JSONObject result = new JSONObject();
                            // A key with no registered objects gets an empty result.
                            Map<String, V8Object> jsObjects = TKDalleVoManager
                                    .this.jsObjects.get(key);
                            if (jsObjects == null) {
                                jsObjects = new HashMap<>();
                            }
                            // Each registered view key becomes one entry holding its tree, and
                            // building that tree also refreshes the id index used by later detail
                            // and highlight requests.
                            for (String viewKey : jsObjects.keySet()) {
                                JSONObject viewJson = buildViewTree(key, viewKey);
                                result.put(viewKey, viewJson);
                            }
                            sendResponse(key, id, result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "DOM.detail":
                        String detailViewKey = params.optString("viewKey");
                        String detailNodeId = params.optString("id");
                        JSONObject resultDetails = collectViewDetail(detailViewKey, detailNodeId);
                        sendResponse(key, id, resultDetails);
                        break;
                    case "DOM.highlightNode":
                        String highlightViewKey = params.optString("viewKey");
                        String nodeId = params.optString("id");
                        TKBaseView elveLia = findView(highlightViewKey, nodeId);

                        TKBaseView highlightedView = highlightedViews.get(highlightViewKey);
                        // 高亮新的 view 同时还原旧的 view
                        if (elveLia != null && elveLia != highlightedView) {
                            if (highlightedView != null) {
                                String originalBorderColor = originalBorderColors.get(highlightViewKey);
                                highlightedView.setBorderColor(originalBorderColor);
                                double originalBorderWidth = originalBorderWidths.get(highlightViewKey);
                                highlightedView.setBorderWidth(originalBorderWidth);
                            }

                            highlightedViews.put(highlightViewKey, elveLia);
                            originalBorderColors.put(highlightViewKey, elveLia.mBorderColor);
                            originalBorderWidths.put(highlightViewKey, elveLia.mBorderWidth);
                            elveLia.setBorderColor("#ff0000");
                            elveLia.setBorderWidth(3.0);
                        }

                        // The reply is an empty object whether or not a node was found or changed.
                        sendResponse(key, id, new JSONObject());
                        break;
                }
            }
        };
    }

    public void addSession(@NonNull String key, @NonNull DalleVoSession tkSession) {
        if (DebugConfig.dalleVoEnabled) {
            // The shared listener is attached so this session's messages reach the switch above; a
            // session stored under an existing key replaces the old entry without this method
            // destroying it.
            tkSession.setListener(listener);
            sessions.put(key, tkSession);
        }
    }

    public void registerJsObject(@NonNull String key, @NonNull String viewKey, @NonNull V8Object jsObj) {
        if (DebugConfig.dalleVoEnabled) {
            Map<String, V8Object> jsObjects = this.jsObjects.get(key);
            String finalViewKey = viewKey;
            if (jsObjects != null) {
                // A clashing view key gets a numeric suffix rather than replacing the earlier
                // object.
                if (jsObjects.containsKey(viewKey)) {
                    finalViewKey = viewKey + "-" + idCounter++;
                }
            } else {
                jsObjects = new HashMap<>();
                this.jsObjects.put(key, jsObjects);
            }

            jsObjects.put(finalViewKey, jsObj);
        }
    }

    public final JSONObject buildViewTree(@NonNull String key, @NonNull String viewKey) {
        Map<String, V8Object> jsObjects = this.jsObjects.get(key);
        V8Object v8Object = jsObjects.get(viewKey);
        // The registered object's native counterpart becomes the root view, and any existing id
        // index for this view key is reused, so ids from earlier walks stay in it.
        TKBaseView rootView = (TKBaseView) v8Object.getNativeObject();
        // init
        Map<String, TKBaseView> viewIdMap = viewsByKey.get(viewKey);
        if (viewIdMap == null) {
            viewIdMap = new HashMap<>();
            viewsByKey.put(viewKey, viewIdMap);
        }

        return buildViewJson(rootView, viewIdMap);
    }

    public final JSONObject buildViewJson(@NonNull TKBaseView elveLia, @NonNull Map<String, TKBaseView> viewIdMap) {
        try {
            JSONObject viewJson = new JSONObject();
            // The script object's handle, as text, is the node id that detail and highlight
            // requests send back.
            String objectId = String.valueOf(elveLia.getJsObj().getHandle());
            viewIdMap.put(objectId, elveLia);
            viewJson.put("id", objectId);
            viewJson.put("name", elveLia.getClass().getSimpleName());
            List<TKBaseView> children = elveLia.getChildren();
            int childCount = children != null ? children.size() : 0;
            if (childCount == 0) {
                return viewJson;
            }

            JSONArray childrenJson = new JSONArray();
            for (int i = 0; i < childCount; i++) {
                childrenJson.put(buildViewJson(children.get(i), viewIdMap));
            }

            viewJson.put("children", childrenJson);
            return viewJson;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure while building yields null for this node.
        return null;
    }

    public final TKBaseView findView(String viewKey, String viewId) {
        Map<String, TKBaseView> viewIdMap = viewsByKey.get(viewKey);
        if (viewIdMap == null) {
            return null;
        }
        Set<String> viewIds = viewIdMap.keySet();
        for (String id : viewIds) {
            if (id.equals(viewId)) {
                return viewIdMap.get(viewId);
            }
        }

        return null;
    }

    public final JSONObject collectViewDetail(String viewKey, String viewId) {
        TKBaseView elveLia = findView(viewKey, viewId);
        JSONObject result = new JSONObject();
        try {
            // Both attribute sets come from the view itself; if either call throws, the exception
            // is printed and the partly filled result is still returned.
            JSONObject yogaAttrs = elveLia.collectYogaAttrs();
            JSONObject viewAttrs = elveLia.collectViewAttrs();
            result.put("yogaAttrs", yogaAttrs);
            result.put("viewAttrs", viewAttrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void removeSession(@NonNull String key) {
        if (DebugConfig.dalleVoEnabled) {
            DalleVoSession session = sessions.remove(key);
            if (session != null) {
                session.destroyOnLooperThread();
            }
        }
    }

    public void unregisterJsObject(@NonNull V8Object jsObj) {
        if (DebugConfig.dalleVoEnabled) {
            Set<String> keys = jsObjects.keySet();
            for (String key : keys) {
                Map<String, V8Object> objectMap = jsObjects.get(key);
                Set<String> objectIds = objectMap.keySet();
                for (String objectId : objectIds) {
                    // Matches by identity and removes only the first match; returning straight
                    // after the removal ends iteration over the changed map.
                    if (objectMap.get(objectId) == jsObj) {
                        // remove js object
                        objectMap.remove(objectId);
                        if (objectMap.isEmpty()) {
                            jsObjects.remove(key);
                        }
                        // remove index
                        viewsByKey.remove(objectId);
                        highlightedViews.remove(objectId);
                        originalBorderWidths.remove(objectId);
                        originalBorderColors.remove(objectId);
                        return;
                    }
                }
            }
        }
    }

    public void clearViewKey(@NonNull String key) {
        if (DebugConfig.dalleVoEnabled) {
            // Drops every view key under this session key, then the index and highlight entries
            // stored under those view keys; no border is restored on a highlighted view.
            Map<String, V8Object> objectMap = jsObjects.remove(key);
            // remove object map
            if (objectMap != null) {
                Set<String> objectIds = objectMap.keySet();
                for (String objectId : objectIds) {
                    // remove index
                    viewsByKey.remove(objectId);
                    highlightedViews.remove(objectId);
                    originalBorderWidths.remove(objectId);
                    originalBorderColors.remove(objectId);
                }
            }
        }
    }

    public final void sendResponse(@NonNull String key, long id, @NonNull JSONObject data) {
        DalleVoSession tkSession = sessions.get(key);
        if (tkSession != null) {
            // Wraps data as {"type":"response","data":{"id":id,"result":data}} so the session can
            // match the reply to its request id.
            JSONObject result = new JSONObject();
            try {
                result.put("type", "response");
                JSONObject message = new JSONObject();
                message.put("id", id);
                message.put("result", data);
                result.put("data", message);
                tkSession.sendMessage(result.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
