/*
 * Sends merchant-cultivation statistics for the seller home page through StatLogger2.
 * reportTaskEntrances turns one task into up to three events: one task exposure, plus one entrance
 * event for each visible jump link or card button. All of these go through reportEvent.
 * reportEntranceClick logs the entrance event directly. Both builders add panel_id only when it is
 * non-empty, and function_name only when it is above zero.
 */
package app.homepage.utils;

import android.text.TextUtils;

import app.util.StatLogger2;

import com.kuaishou.biz_home.homepage.model.bean.task.v1.TaskInfoV1Bean;
import com.kwai.robust.PatchProxy;

import java.util.HashMap;

public class MerchantCultivateReporter {
    private static final String pageSub = "SELLER_HOME_PAGE";
    private static final String eventPanelEntrance = "MERCHANT_CULTIVATE_ENTRANCE";
    private static final String eventPanelTask = "MERCHANT_CULTIVATE_TASK";
    private static final String ketPanelId = "panel_id";
    private static final String ketFunctionName = "function_name";

    public static void reportTaskEntrances(TaskInfoV1Bean task) {
        if (PatchProxy.applyVoidOneRefs(task, null, MerchantCultivateReporter.class, "3")) {
            return;
        }
        // With no panel id nothing is reported, so every event from this method carries panel_id.
        if (task == null || TextUtils.isEmpty(task.mPanelId)) {
            return;
        }
        // Passing 0 leaves function_name out of this event.
        reportEvent(eventPanelTask, task.mPanelId, 0);
        if (task.mJumpInfo != null && !TextUtils.isEmpty(task.mJumpInfo.mText)) {
            // Function 2 goes with the jump-link text and 1 with the card button text. A task with
            // both texts yields three events in total.
            reportEvent(eventPanelEntrance, task.mPanelId, 2);
        }
        if (task.mCardContent != null && task.mCardContent.mButtonInfo != null && !TextUtils.isEmpty(task.mCardContent.mButtonInfo.mText)) {
            reportEvent(eventPanelEntrance, task.mPanelId, 1);
        }
    }

    public static void reportEntranceClick(String panelId, int functionName) {
        if (PatchProxy.isSupport(MerchantCultivateReporter.class) && PatchProxy.applyVoidTwoRefs(panelId, Integer.valueOf(functionName), null, MerchantCultivateReporter.class, "2")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(panelId)) {
            params.put(ketPanelId, panelId);
        }
        if (functionName > 0) {
            params.put(ketFunctionName, Integer.valueOf(functionName));
        }
        // Uses logEventWithMap, where reportEvent uses logEventWithParams. It logs even when both
        // keys were left out of the map.
        StatLogger2.logEventWithMap(pageSub, eventPanelEntrance, params);
    }

    public static void reportEvent(String event, String panelId, int functionName) {
        if (PatchProxy.isSupport(MerchantCultivateReporter.class) && PatchProxy.applyVoidThreeRefs(event, panelId, Integer.valueOf(functionName), null, MerchantCultivateReporter.class, "1")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(panelId)) {
            params.put(ketPanelId, panelId);
        }
        if (functionName > 0) {
            params.put(ketFunctionName, Integer.valueOf(functionName));
        }
        // An empty event name drops the report, even though the map has already been built.
        if (!TextUtils.isEmpty(event)) {
            StatLogger2.logEventWithParams(pageSub, event, params);
        }
    }
}
