/*
 * Builds analytics events for the album picker and sends each one to the logger held by
 * AlbumSdkInner.INSTANCE. Most methods fill a ClientEvent.ElementPackage with either a name and
 * numeric action or an action2 string, plus a params JSON string. They wrap it in a ClickEvent or
 * ShowEvent, often with a UrlPackage that carries a page value and "task_id=" followed by the
 * static taskId. Params JSON is produced in four ways: Gson JsonObject, JsonBuilder, the
 * org.json-based getParamJsonString overloads, or direct string concatenation. clickButtonLog is
 * the shared builder behind several wrappers, and a few methods send custom events by name
 * instead. The taskId field is read each time an event is built, so only events built after it is
 * assigned carry the new value.
 */
package com.velbeno.gifshow.album.util;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.gifshow.album.repo.MediaUtilKt;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.models.QMedia;
import com.velbeno.utility.KLogger;

import collectionutil.CollectionUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.resource2.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util2.LogHelper;

/**
 * Holds only static members and no instance state besides the shared taskId. Methods that attach a
 * task id read the field while building the event, not when the class loads.
 */
public final class AlbumLogger {


    /**
     * Joined with taskId to form the UrlPackage params string; with taskId "abc" the result is
     * "task_id=abc".
     */
    public static final String TASK_ID_PARAM_PREFIX = "task_id=";
    /**
     * Starts empty, so any event built before something assigns this field carries just the bare
     * prefix "task_id=". It is public and non-final, and every method here reads it without
     * copying.
     */
    public static String taskId = "";
    /**
     * Formatted in albumPreviewClose with each key of the select count map; the key "video" yields
     * "select_video_cnt".
     */
    public static final String SELECT_KEY_FORMAT = "select_%s_cnt";
    /**
     * Counterpart for the unselect map; the key "image" yields "cancel_image_cnt". The different
     * prefix keeps select and cancel keys from colliding in one JSON object.
     */
    public static final String UNSELECT_KEY_FORMAT = "cancel_%s_cnt";
    /**
     * Used as the JSON key in logPreviewChoiceClickScreenClean;
     * logPreviewImageScaleInScreenCleanMode writes the same literal key directly.
     */
    public static final String PREVIEW_CLEAR = "is_full_screen";
    /**
     * Element names used by clickLiveStaticChangeItem, picked by its isSwitchToStatic flag.
     */
    public static final String CLICK_NAME_SWITCH_TO_LIVE = "switch_to_live";
    public static final String CLICK_NAME_SWITCH_TO_IMAGE = "switch_to_image";
    /**
     * Names chosen in clickPreviewImageItem from the media type; the live-photo name overrides
     * whichever type-based name was picked.
     */
    public static final String CLICK_NAME_PREVIEW_LIVEPHOTO = "preview_live";
    public static final String CLICK_NAME_PREVIEW_PICTURE = "preview_picture";
    public static final String CLICK_NAME_PREVIEW_VIDEO = "preview_video";
    /**
     * Prefixes joined to actionType in clickSelectImageItem. "pick_" + "video" gives "pick_video",
     * the only name that also records the video duration.
     */
    public static final String CLICK_NAME_PICK_PREFIX = "pick_";
    public static final String CLICK_NAME_CANCEL_PREFIX = "cancel_";
    public static final String CLICK_NAME_BUTTON_TYPE = "button_type";
    public static final String CLICK_NAME_BUTTON_TYPE_UNABLED = "unabled";
    public static final String CLICK_NAME_BUTTON_TYPE_ABLED = "abled";
    public static final String CLICK_NAME_CLICK_NEXT = "click_next";
    public static final String CLICK_NAME_CLOSE = "close";
    public static final String TAG = "AlbumLogger";

    /**
     * Key under which clickPreviewImageItem stores its clickPosition argument; the two constants
     * below are values for it.
     */
    public static final String CLICK_POSITION = "click_position";
    /**
     * 底部
     */
    public static final String CLICK_POSITION_BOTTOM = "bottom";
    /**
     * 大图区域
     */
    public static final String CLICK_POSITION_PHOTO = "photo";

    /**
     * Key for the clickType argument in logClickPreviewItem's params.
     */
    public static final String CLICK_PREVIEW_ITEM_TYPE = "click_type";
    /**
     * Values for the btn_name param in clipPageVideoStatus: play when isPlaying is true, halt
     * otherwise.
     */
    public static final String CLIP_VIDEO_BTN_NAME_PLAY = "play";
    public static final String CLIP_VIDEO_BTN_NAME_HALT = "halt";
    /**
     * Key for the cell type string in albumPreviewSwitchPhoto's params.
     */
    public static final String CELL_TYPE_KEY = "cell_type";
    /**
     * action2 values used by albumPreviewSwitchPhoto and albumSlideDown respectively.
     */
    public static final String ACTION_SWITCH_PHOTO = "SWITCH_PHOTO";
    public static final String SLIDE_DOWN_PACKUP = "SLIDE_DOWN_PACKUP";

    /**
     * Logs a switch between live and static display for the item at index. A negative index is
     * dropped before anything is logged, including the info line. The name is switch_to_image when
     * isSwitchToStatic is true and switch_to_live otherwise. tabName goes into params and the task
     * id into the url params.
     */
    public static void clickLiveStaticChangeItem(@NonNull String tabName, int index, boolean isSwitchToStatic) {
        // A negative index has no position to report, so the method returns silently.
        if (index < 0) return;

        KLogger.info(TAG, "clickSelectImageItem() called with: " + "index = [" + index + "], isSwitchToStatic = [" + isSwitchToStatic + "]");
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        // Uses the numeric action field together with a name, the same pattern clickButtonLog
        // uses, rather than an action2 string.
        elementPackage.action = 406;
        if (isSwitchToStatic) {
            elementPackage.name = CLICK_NAME_SWITCH_TO_IMAGE;
        } else {
            elementPackage.name = CLICK_NAME_SWITCH_TO_LIVE;
        }
        elementPackage.index = index;
        JsonObject paramsJsonObj = new JsonObject();
        paramsJsonObj.addProperty("tab_name", tabName);
        // Gson writes a compact object; tabName "video" gives {"tab_name":"video"}.
        elementPackage.params = paramsJsonObj.toString();
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = 1;
        event.elementPackage = elementPackage;
        event.urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(event);
    }

    /**
     * Logs a zoom on the preview image under page2 PHOTO_PREVIEW, without a task id.
     * is_full_screen is written as the string "true" or "false", not a JSON boolean. name is
     * enlarge when isScaleUp is true and reduce otherwise.
     */
    public static void logPreviewImageScaleInScreenCleanMode(boolean isInScreenCleanModePreview, boolean isScaleUp) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "PHOTO_OPERATION";
        elementPackage.type = 1;
        JsonObject paramsJsonObj = new JsonObject();
        paramsJsonObj.addProperty("is_full_screen", String.valueOf(isInScreenCleanModePreview));
        if (isScaleUp) {
            paramsJsonObj.addProperty("name", "enlarge");
        } else {
            paramsJsonObj.addProperty("name", "reduce");
        }
        elementPackage.params = paramsJsonObj.toString();
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page2 = "PHOTO_PREVIEW";

        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = 1;
        event.elementPackage = elementPackage;
        event.urlPackage = urlPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(event);
    }

    /**
     * Logs a duration together with a flag marking it as total. Both are stored as JSON number and
     * boolean, e.g. duration 1200 with isTotal true gives
     * {"duration":1200,"isTotalDuration":true}. The click event type field is not set here.
     */
    public static void logReturnDuration(boolean isTotal, long duration) {
        ClientEvent.ElementPackage elementPackage;
        elementPackage = new ClientEvent.ElementPackage();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("isTotalDuration", isTotal);
        elementPackage.params = jsonObject.toString();
        elementPackage.name = "select_mask_video";
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.elementPackage = elementPackage;
        clickEvent.urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * Logs a take-picture click with the task id and no params.
     */
    public static void logTakePhoto() {
        ClientEvent.ElementPackage elementPackage;
        elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "CLICK_TAKE_PICTURE";
        elementPackage.type = 1;
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.type = 1;
        clickEvent.elementPackage = elementPackage;
        clickEvent.urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * The caller supplies the numeric action. value is 1 when result is true and 2 when it is
     * false, so neither case leaves value at its default.
     */
    public static void logPermission(int action, boolean result) {
        ClientEvent.ElementPackage elementPackage;
        elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = action;
        elementPackage.value = result ? 1 : 2;
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.type = 1;
        clickEvent.elementPackage = elementPackage;
        clickEvent.urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * Show counterpart of logSliderClick. Both use the same action2 string and task id and differ
     * only in the event class.
     */
    public static void logSliderShow() {
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.urlPackage = new ClientEvent.UrlPackage();
        showEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "FAST_LOACTION";
        showEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(showEvent);
    }

    /**
     * Click on the fast-location slider; type and params are left unset.
     */
    public static void logSliderClick() {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "FAST_LOACTION";
        clickEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * txtSelectDate is inserted without escaping, so it must contain no double quotes or
     * backslashes for params to remain valid JSON; "abc" gives {"select_date":"abc"}.
     */
    public static void logSlideEnd(String txtSelectDate) {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "FAST_LOACTION_SLIDE";
        elementPackage.params = "{\"select_date\":\"" + txtSelectDate + "\"}";
        clickEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * operate_type is "pull" when isSlided is true and "click" otherwise. Only these two literals
     * are concatenated, so no escaping is needed. Page 187 matches logSeekBarShow.
     */
    public static void logSeekBarEnd(boolean isSlided) {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        clickEvent.urlPackage.page = 187;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "PHOTO_PROGRESS_BAR";
        elementPackage.params = "{\"operate_type\":\"" + (isSlided ? "pull" : "click") + "\"}";
        clickEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * Show counterpart of logSeekBarEnd, with the same action2 and page but no params.
     */
    public static void logSeekBarShow() {
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.urlPackage = new ClientEvent.UrlPackage();
        showEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        showEvent.urlPackage.page = 187;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "PHOTO_PROGRESS_BAR";
        showEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(showEvent);
    }

    /**
     * Sends only action2 = buttonName. There is no url package, so no task id or page is attached,
     * and type stays unset.
     */
    public static void logButtonClick(String buttonName) {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = buttonName;
        clickEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * Maps the media type to a tab-click name: 0 video, 1 picture, 2 all, 4 live, 5 puzzle. Any
     * other value, including 3, logs an error and sends nothing. Valid types go through
     * clickButtonLog with action 406, no content or params, and empty page name and button type.
     */
    public static void logSelectPage(@AlbumConstants.AlbumMediaType int type) {
        KLogger.info(TAG, "logSelectPage: type=" + type);
        String action;
        if (type == 0) {
            action = "click_video_tab";
        } else if (type == 1) {
            action = "click_picture_tab";
        } else if (type == 2) {
            action = "click_all_tab";
        } else if (type == 4) {
            action = "click_live_tab";
        } else if (type == 5) {
            action = "click_puzzle_tab";
        } else {
            KLogger.error(TAG, "logSelectPage: wrong type");
            return;
        }

        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Empty pageName and buttonType are stored as page2 and action2 as they are; null params
        // means the element gets no params field.
        clickButtonLog(406, action, null, null, "", "");
    }

    /**
     * Logs a tab selection keyed by tab id instead of media type. The element name is empty and
     * params hold {"tabid": tabId}. A null or empty tabId returns before anything is sent.
     */
    public static void logSelectPageWhenClassify(String tabId) {
        KLogger.info(TAG, "logSelectPageWhenClassify: tabId=" + tabId);
        // The name stays empty on every path, so the tab is identified only through params.
        String action = "";
        if (TextUtils.isEmpty(tabId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tabid", tabId);
        clickButtonLog(406, action, null, params, "", "");
    }

    /**
     * Logs a reorder of selected pictures with type 1 and no url package or task id;
     * logDragKuaishanItem shares this action2.
     */
    public static void logSwapItem() {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "CHANGE_PICTURE_INDEX";
        elementPackage.type = 1;
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.type = 1;
        clickEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * Sent as a named custom event rather than a ClientEvent. It passes the extra argument 2,
     * which logCreateCost does not; cost 40 gives {"cost":40}.
     */
    public static void logPreviewDecodeCost(long decodeCost) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cost", decodeCost);
        AlbumSdkInner.INSTANCE.getLogger().logCustomEvent("ALBUM_PREVIEW_DECODE_COST", jsonObject.toString(), 2);
    }

    /**
     * is_checked is written as the string opposite of isMul: true gives "false" and false gives
     * "true".
     */
    public static void logMultiChange(boolean isMul) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "MULTI_SWITCH_BUTTON";
        elementPackage.type = 1;
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.type = 1;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("is_checked", isMul ? "false" : "true");
        elementPackage.params = jsonObject.toString();
        clickEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * The payload is plain text, not JSON; totalCost 350 gives "costTime = 350".
     */
    public static void logCreateCost(long totalCost) {
        AlbumSdkInner.INSTANCE.getLogger().logCustomEvent("album_create_cost", "costTime = " + totalCost);
    }

    /**
     * status is "image" when isSwitchToStatic is true and "live" otherwise, built with
     * JsonBuilder. The url package carries page 187 and the task id; the literal "task_id=" gives
     * the same string as TASK_ID_PARAM_PREFIX.
     */
    public static void clickLiveStaticChangeInPreview(boolean isSwitchToStatic) {
        KLogger.info("AlbumLogger", "clickLiveStaticChangeInPreview() isSwitchToStatic = [" + isSwitchToStatic + "]");

        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        clickEvent.elementPackage = elementPackage;
        elementPackage.action2 = "LIVE_STATUS_SWITCH_ICON";
        String status;
        if (isSwitchToStatic) {
            status = "image";
        } else {
            status = "live";
        }

        elementPackage.params = 
            JsonBuilder.create().putString("status", status).build();

        clickEvent.type = 1;

        clickEvent.urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage.page = 187;
        clickEvent.urlPackage.params = "task_id=" + taskId;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    public static void clickLivePConvertButtonInPreview() {
    }

    public static void clickLivePCovertButton() {
    }

    /**
     * Click carrying only action2, with no url package, params or type.
     */
    public static void clickAlbumItem() {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        clickEvent.elementPackage = elementPackage;
        elementPackage.action2 = "PROFILE_PREVIEW_PHOTO";
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * Show event recording device live-photo support as a boolean live_photo param, with no url
     * package.
     */
    public static void logIsDeviceSupportLivePhoto(boolean isSupport) {
        ClientEvent.ShowEvent logEvent = new ClientEvent.ShowEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        logEvent.elementPackage = elementPackage;
        elementPackage.action2 = "ANDROID_LIVE_PHOTO_CHECK";
        elementPackage.params = JsonBuilder.create().putBoolean("live_photo", isSupport).build();
        AlbumSdkInner.INSTANCE.getLogger().logEvent(logEvent);
    }

    /**
     * Any input that is not a QMedia returns before logging, including null because instanceof is
     * false for null. The index check comes after the info log, unlike clickLiveStaticChangeItem.
     * Type 0 maps to preview_picture, 1 or 2 to preview_video, and anything else to "unknown".
     */
    public static void clickPreviewImageItem(@Nullable ISelectableData selectableData, int index, String clickPosition) {
        if (!(selectableData instanceof QMedia)) {
            return;
        }
        QMedia qMedia = (QMedia) selectableData;
        int type = qMedia.type;
        KLogger.info(TAG, "clickPreviewImageItem() called with: type = [" + type + "], index = [" + index + "]");
        if (index < 0) return;
        String name;
        if (type == 0) {
            name = CLICK_NAME_PREVIEW_PICTURE;
        } else if (type == 1 || type == 2) {
            name = CLICK_NAME_PREVIEW_VIDEO;
        } else {
            name = "unknown";
        }
        // Checked last so a live photo always reports preview_live, whatever its type value.
        if (qMedia.getIsLivePhoto()) {
            name = CLICK_NAME_PREVIEW_LIVEPHOTO;
        }
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = 406;
        elementPackage.name = name;
        elementPackage.index = index;
        elementPackage.type = 1;
        // A one-entry list serialized through getParamJsonString. A null clickPosition makes
        // org.json drop the key, leaving "{}".
        List<Pair<String, Object>> params = new ArrayList<>(1);
        params.add(new Pair<>(CLICK_POSITION, clickPosition));
        elementPackage.params = getParamJsonString(params);
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = 1;
        event.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(event);
    }

    /**
     * name is pick_ or cancel_ joined with actionType. width and height are written on every path,
     * while the duration is written only for pick_video. The task id goes into the url params.
     */
    public static void clickSelectImageItem(String actionType, int index, boolean isSelect, String tabName, Long duration, int width, int height) {
        KLogger.info(TAG, "clickSelectImageItem() called with: type = [" + actionType + "], index = [" + index + "], select = [" + isSelect + "]");
        if (index < 0) return;

        String name;
        if (isSelect) {
            name = CLICK_NAME_PICK_PREFIX + actionType;
        } else {
            name = CLICK_NAME_CANCEL_PREFIX + actionType;
        }
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = 406;
        elementPackage.name = name;
        elementPackage.index = index;
        JsonObject paramsJsonObj = new JsonObject();
        paramsJsonObj.addProperty("tab_name", tabName);
        // The match is exact, so only actionType "video" with isSelect true records
        // select_video_duration; "Video" or a cancel does not.
        if (name.equals(CLICK_NAME_PICK_PREFIX + "video")) {
            paramsJsonObj.addProperty("select_video_duration", duration);
        }
        paramsJsonObj.addProperty("width", width);
        paramsJsonObj.addProperty("height", height);
        elementPackage.params = paramsJsonObj.toString();
        elementPackage.type = 1;
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = 1;
        event.elementPackage = elementPackage;
        event.urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(event);
    }

    /**
     * Forwards to clickButtonLog with action 406 and no content package. pageName becomes page2
     * and buttonType becomes action2.
     */
    public static void clickNextButtonLog(String pageName, String action, String buttonType, HashMap<String, String> params) {
        clickButtonLog(406, action, null, params, pageName, buttonType);
    }

    /**
     * Shorthand for clickButtonLog with only a name, action 406 and empty page name and button
     * type.
     */
    public static void albumSimpleClickLog(String action) {
        clickButtonLog(406, action, null, null, "", "");
    }

    /**
     * direction is copied onto the click event unchanged, and an empty ContentPackage is attached.
     * type becomes the cell_type param, e.g. {"cell_type":"video"}.
     */
    public static void albumPreviewSwitchPhoto(String type, int direction) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = ACTION_SWITCH_PHOTO;
        elementPackage.params = getParamJsonString(new Pair<>(CELL_TYPE_KEY, type));
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.direction = direction;
        event.type = 1;
        event.elementPackage = elementPackage;
        event.contentPackage = contentPackage;
        event.urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(event);
    }

    /**
     * closeWay becomes the element name. Both count maps are flattened into params: selectCnt
     * {"video":2} gives select_video_cnt 2, and unselectCnt {"image":1} gives cancel_image_cnt 1.
     * A null map adds nothing.
     */
    public static void albumPreviewClose(String closeWay, Map<String, Integer> selectCnt, Map<String, Integer> unselectCnt) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = 406;
        elementPackage.name = closeWay;
        elementPackage.type = 1;
        // The initial capacity of 4 only sizes the list; more entries grow it.
        List<Pair<String, Object>> params = new ArrayList<>(4);
        if (selectCnt != null) {
            for (Map.Entry<String, Integer> entry : selectCnt.entrySet()) {
                String selectKey = String.format(SELECT_KEY_FORMAT, entry.getKey());
                params.add(new Pair<>(selectKey, entry.getValue()));
            }
        }

        if (unselectCnt != null) {
            for (Map.Entry<String, Integer> entry : unselectCnt.entrySet()) {
                String unselectKey = String.format(UNSELECT_KEY_FORMAT, entry.getKey());
                params.add(new Pair<>(unselectKey, entry.getValue()));
            }
        }
        // A null count value makes org.json drop that key instead of failing.
        elementPackage.params = getParamJsonString(params);
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = 1;
        event.elementPackage = elementPackage;
        event.urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(event);
    }

    /**
     * The task id is set on urlPackage after it is assigned to the event; both references point to
     * the same object, so page 187 and the task id both reach the log.
     */
    public static void albumSlideDown() {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = SLIDE_DOWN_PACKUP;
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = 187;
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = 1;
        event.elementPackage = elementPackage;
        event.contentPackage = contentPackage;
        event.urlPackage = urlPackage;
        event.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(event);
    }

    /**
     * Click with action2 and type 1 but no url package or params.
     */
    public static void logSelectKuaishanSegment() {
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "SELECT_KUAISHAN_SEGMENT";
        elementPackage.type = 1;
        event.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(event);
    }

    /**
     * Shared builder for the name-and-action click logs. buttonType goes to action2 and pageName
     * to page2, and the task id is always attached. Null params leave the params field unset.
     * contentPackage is stored as given and may be null.
     */
    public static void clickButtonLog(int action, String name, ClientContent.ContentPackage contentPackage, Map<String, String> params, String pageName, String buttonType) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.name = name;
        elementPackage.action = action;
        elementPackage.action2 = buttonType;
        elementPackage.type = 1;
        if (params != null) {
            // Widens the String values to Object so the list matches getParamJsonString's list
            // overload.
            List<Pair<String, Object>> p = new ArrayList<>(params.size());
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                Object value = entry.getValue();
                p.add(new Pair<>(key, value));
            }
            elementPackage.params = getParamJsonString(p);
        }

        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = 1;
        event.elementPackage = elementPackage;
        event.contentPackage = contentPackage;
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage = urlPackage;
        urlPackage.page2 = pageName;
        urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(event);
    }

    /**
     * Varargs overload. Each pair is put in order, and a later repeated key overwrites an earlier
     * one. If any put throws, for example on a null key or a non-finite Double, the exception is
     * logged and "" is returned, discarding pairs already added.
     */
    @SuppressWarnings({"rawtypes"})
    @SafeVarargs
    public static String getParamJsonString(final Pair<String, Object>... params) {
        JSONObject object = new JSONObject();
        try {
            for (Pair pair : params) {
                // The raw Pair type makes first an Object, hence the cast; a non-String first
                // would throw ClassCastException, which is not caught.
                object.put((String) pair.first, pair.second);
            }
        } catch (JSONException e) {
            LogHelper.logThrowable(e);
            return "";
        }
        return object.toString();
    }

    /**
     * List overload with the same rules. An empty list gives "{}". A null list throws
     * NullPointerException from the loop, which is not caught because only JSONException is.
     */
    public static String getParamJsonString(List<Pair<String, Object>> params) {
        JSONObject object = new JSONObject();
        try {
            for (Pair<String, Object> pair : params) {
                object.put(pair.first, pair.second);
            }
        } catch (JSONException e) {
            LogHelper.logThrowable(e);
            return "";
        }

        return object.toString();
    }

    /**
     * Shares action2 with logSwapItem but tags page 313 and leaves type unset.
     */
    public static void logDragKuaishanItem() {
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "CHANGE_PICTURE_INDEX";
        event.elementPackage = elementPackage;

        event.urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage.page = 313;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(event);
    }

    /**
     * Show event whose page2 is the caller's entry source. No task id is attached.
     */
    public static void logPreviewShow(String enterFrom) {
        ClientEvent.ShowEvent certainEvent = new ClientEvent.ShowEvent();
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "PAGE_SHOW";
        certainEvent.urlPackage = urlPackage;
        certainEvent.elementPackage = elementPackage;
        urlPackage.page2 = enterFrom;

        AlbumSdkInner.INSTANCE.getLogger().logEvent(certainEvent);
    }

    /**
     * Click on a preview item. page2 is source, the task id is attached, and clickType is stored
     * as click_type.
     */
    public static void logClickPreviewItem(String source, String clickType) {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        clickEvent.elementPackage = elementPackage;
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage = urlPackage;
        urlPackage.page2 = source;
        urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        elementPackage.action2 = "CLICK_PHOTO";
        elementPackage.params = getParamJsonString(new Pair<>(CLICK_PREVIEW_ITEM_TYPE, clickType));

        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * Click on delete in the preview under page2 source, with the task id and no params.
     */
    public static void logDeletePreviewItem(String source) {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        clickEvent.elementPackage = elementPackage;
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage = urlPackage;
        urlPackage.page2 = source;
        urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        elementPackage.action2 = "DELETE_PHOTO";

        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * Like logPreviewChoiceClick, but adds is_full_screen, taken here from a caller-provided
     * string rather than a boolean. status is select or unselect, and is_use_template is a JSON
     * boolean.
     */
    public static void logPreviewChoiceClickScreenClean(@NonNull String enterFrom, @NonNull String isFullScreen, boolean isSelected, boolean hasTemplate) {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();

        JsonObject object = new JsonObject();
        object.addProperty(PREVIEW_CLEAR, isFullScreen);
        object.addProperty("status", isSelected ? "select" : "unselect");
        object.addProperty("is_use_template", hasTemplate);
        elementPackage.params = object.toString();

        clickEvent.elementPackage = elementPackage;
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage = urlPackage;
        urlPackage.page2 = enterFrom;
        urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        elementPackage.action2 = "PICK_PICTURE";

        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * Logs a pick in the preview: status select or unselect, plus is_use_template, under page2
     * enterFrom with the task id.
     */
    public static void logPreviewChoiceClick(@NonNull String enterFrom, boolean isSelected, boolean hasTemplate) {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();

        JsonObject object = new JsonObject();
        object.addProperty("status", isSelected ? "select" : "unselect");
        object.addProperty("is_use_template", hasTemplate);
        elementPackage.params = object.toString();

        clickEvent.elementPackage = elementPackage;
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        clickEvent.urlPackage = urlPackage;
        urlPackage.page2 = enterFrom;
        urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        elementPackage.action2 = "PICK_PICTURE";

        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * page is 187 when isAlbumPage is true and 313 otherwise. logContainerButtonShow applies the
     * same rule, so show and click for one screen carry the same page.
     */
    public static void logContainerButtonClick(boolean isAlbumPage) {
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "CLICK_TO_PUBLISH";
        elementPackage.type = 1;
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        clickEvent.type = 1;
        clickEvent.elementPackage = elementPackage;
        clickEvent.contentPackage = contentPackage;
        clickEvent.urlPackage = urlPackage;
        clickEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        clickEvent.urlPackage.page = isAlbumPage ? 187 : 313;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(clickEvent);
    }

    /**
     * Show counterpart of logContainerButtonClick with the same action2, page rule and task id,
     * but no content package.
     */
    public static void logContainerButtonShow(boolean isAlbumPage) {
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = 1;
        elementPackage.action2 = "CLICK_TO_PUBLISH";
        showEvent.elementPackage = elementPackage;
        showEvent.urlPackage = new ClientEvent.UrlPackage();
        showEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        showEvent.urlPackage.page = isAlbumPage ? 187 : 313;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(showEvent);
    }

    /**
     * Return click on the clip page with only action2 and no url package.
     */
    public static void clipPageReturn() {
        ClientEvent.ClickEvent logEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        logEvent.elementPackage = elementPackage;
        elementPackage.action2 = "RETURN";
        AlbumSdkInner.INSTANCE.getLogger().logEvent(logEvent);
    }

    /**
     * Logs a drag of the clip length handle, with only action2.
     */
    public static void clipPageDragHandlerSlided() {
        ClientEvent.ClickEvent logEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        logEvent.elementPackage = elementPackage;
        elementPackage.action2 = "FRAGMENT_LENGTH_PULL";
        AlbumSdkInner.INSTANCE.getLogger().logEvent(logEvent);
    }

    /**
     * The builder is chosen by isPlaying and built once, giving {"btn_name":"play"} or
     * {"btn_name":"halt"}.
     */
    public static void clipPageVideoStatus(boolean isPlaying) {
        ClientEvent.ClickEvent logEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        logEvent.elementPackage = elementPackage;
        elementPackage.action2 = "VIDEO_PLAY_HALT";
        elementPackage.params = (isPlaying
                ? JsonBuilder.create().putString("btn_name", CLIP_VIDEO_BTN_NAME_PLAY)
                : JsonBuilder.create().putString("btn_name", CLIP_VIDEO_BTN_NAME_HALT)).build();
        AlbumSdkInner.INSTANCE.getLogger().logEvent(logEvent);
    }

    /**
     * Show and click for the live-photo icon share one action2 and differ only in event class.
     */
    public static void logVideoToLivePhotoIconShow() {
        ClientEvent.ShowEvent logEvent = new ClientEvent.ShowEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        logEvent.elementPackage = elementPackage;
        elementPackage.action2 = "LIVE_PHOTO_ICON";
        AlbumSdkInner.INSTANCE.getLogger().logEvent(logEvent);
    }

    public static void logVideoToLivePhotoIconClick() {
        ClientEvent.ClickEvent logEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        logEvent.elementPackage = elementPackage;
        elementPackage.action2 = "LIVE_PHOTO_ICON";
        AlbumSdkInner.INSTANCE.getLogger().logEvent(logEvent);
    }

    /**
     * Null or empty text returns before any event is built. id and groupId may be null and are
     * passed to JsonBuilder as they are.
     */
    public static void logPreviewBubbleShow(@Nullable String text, @Nullable String id, @Nullable String groupId) {
        if (TextUtils.isEmpty(text)) return;
        ClientEvent.ShowEvent logEvent = new ClientEvent.ShowEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "ALBUM_RECO_POPUP";
        elementPackage.params = JsonBuilder.create().putString("content", text)
                .putString("id", id).putString("group_name", groupId).build();
        logEvent.urlPackage = new ClientEvent.UrlPackage();
        logEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        logEvent.urlPackage.page = 187;
        logEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(logEvent);
    }

    /**
     * Uses its own action2 for the close click, so it is not confused with the bubble show and
     * click events.
     */
    public static void logPreviewBubbleCloseClick(@Nullable String text, @Nullable String id, @Nullable String groupId) {
        if (TextUtils.isEmpty(text)) return;
        ClientEvent.ClickEvent logEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "ALBUM_RECO_POPUP_CLOSE";
        elementPackage.params = JsonBuilder.create().putString("content", text)
                .putString("id", id).putString("group_name", groupId).build();
        logEvent.urlPackage = new ClientEvent.UrlPackage();
        logEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        logEvent.urlPackage.page = 187;
        logEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(logEvent);
    }

    /**
     * Shares action2 with logPreviewBubbleShow and is told apart by the event class and the extra
     * click_area param; empty text again sends nothing.
     */
    public static void logPreviewBubbleClick(@Nullable String text, @Nullable String id, @Nullable String groupId, @Nullable String clickArea) {
        if (TextUtils.isEmpty(text)) return;
        ClientEvent.ClickEvent logEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "ALBUM_RECO_POPUP";
        elementPackage.params = JsonBuilder.create().putString("content", text)
                .putString("id", id).putString("group_name", groupId)
                .putString("click_area", clickArea).build();
        logEvent.urlPackage = new ClientEvent.UrlPackage();
        logEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        logEvent.urlPackage.page = 187;
        logEvent.elementPackage = elementPackage;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(logEvent);
    }

    /**
     * The tab list is first turned into a JSON array string and then stored as a string value. It
     * therefore appears quoted inside params rather than as a nested array. A null or empty list
     * stores "".
     */
    public static void logSceneClassifyTabsShow(List<String> tabs) {
        ClientEvent.ShowEvent logEvent = new ClientEvent.ShowEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "SHOW_MULTI_PHOTO_PICKER_TAB";
        String tabsString = getSceneClassifyTabsJsonString(tabs);
        elementPackage.params = JsonBuilder.create().putString("tab_list", tabsString).build();
        logEvent.elementPackage = elementPackage;
        logEvent.urlPackage = new ClientEvent.UrlPackage();
        logEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        logEvent.urlPackage.page = 313;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(logEvent);
    }

    /**
     * A null or empty list returns "" rather than "[]". Otherwise the tabs keep their order, e.g.
     * a, b gives ["a","b"].
     */
    public static String getSceneClassifyTabsJsonString(List<String> tabs) {
        if (tabs == null || tabs.isEmpty()) return "";
        JSONArray jsonArray = new JSONArray();
        for (String tab : tabs) {
            jsonArray.put(tab);
        }
        return jsonArray.toString();
    }

    /**
     * Params are the result of an empty JsonBuilder, under page 313 with the task id.
     */
    public static void logLiveTabShow() {
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "SHOW_LIVE_TAB";
        elementPackage.params = JsonBuilder.create().build();
        showEvent.elementPackage = elementPackage;
        showEvent.urlPackage = new ClientEvent.UrlPackage();
        showEvent.urlPackage.params = TASK_ID_PARAM_PREFIX + taskId;
        showEvent.urlPackage.page = 313;
        AlbumSdkInner.INSTANCE.getLogger().logEvent(showEvent);
    }

    /**
     * Copies the collection into a new list on the caller's thread, so later changes to qMediaList
     * do not affect the count. The file existence checks then run on the IO scheduler, and the
     * result is sent as a custom event from that thread.
     */
    public static void logVideoThumbnailCacheInfo(@NonNull Collection<QMedia> qMediaList, int thumbnailWidth, int thumbnailHeight, boolean isNewAlbumUi) {
        List<QMedia> list = new ArrayList<>(qMediaList);
        AlbumSdkInner.INSTANCE.getSchedulers().io().scheduleDirect(
                () -> {
                    // Filters the private copy with the predicate type == 1 before counting;
                    // totalCnt is the size after filtering.
                    CollectionUtils2.filter(list, qMedia -> qMedia.type == 1);
                    int hasLocalCacheCnt = 0;
                    int hasSystemCacheCnt = 0;
                    for (QMedia qMedia : list) {
                        // An existing system thumbnail takes precedence, and the local cache is
                        // checked only when it is absent. Each item is counted at most once, so
                        // noCacheCnt cannot go negative.
                        if (qMedia.mThumbnailFile != null && qMedia.mThumbnailFile.exists()) {
                            hasSystemCacheCnt++;
                        } else {
                            // The local cache file is derived from the media path and the
                            // requested thumbnail width and height; changing either size looks up
                            // a different file.
                            File localCacheJpg = MediaUtilKt.getLocalCacheJpgFile(new File(qMedia.path), thumbnailWidth, thumbnailHeight);
                            if (localCacheJpg.exists()) {
                                hasLocalCacheCnt++;
                            }
                        }
                    }
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("totalCnt", list.size());
                    jsonObject.addProperty("hasLocalCacheCnt", hasLocalCacheCnt);
                    jsonObject.addProperty("hasSystemCacheCnt", hasSystemCacheCnt);
                    // Items with neither kind of cache; 10 items with 3 system and 4 local hits
                    // give 3.
                    jsonObject.addProperty("noCacheCnt", list.size() - hasSystemCacheCnt - hasLocalCacheCnt);
                    jsonObject.addProperty("isNewUi", isNewAlbumUi);
                    AlbumSdkInner.INSTANCE.getLogger().logCustomEvent("album_video_thumbnail_cache_info", jsonObject.toString());
                }
        );
    }

    /**
     * Skips logging when totalCost is zero or negative. The value is stored under averageTimeMs as
     * passed in, next to thumbnailCnt and the UI flag.
     */
    public static void logVideoThumbnailDecodeTime(int thumbnailCnt, long totalCost, boolean isNewUi) {
        if (totalCost > 0) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("totalCnt", thumbnailCnt);
            jsonObject.addProperty("averageTimeMs", totalCost);
            jsonObject.addProperty("isNewUi", isNewUi);
            AlbumSdkInner.INSTANCE.getLogger().logCustomEvent("album_video_thumbnail_decode_time", jsonObject.toString());
        }
    }
}
