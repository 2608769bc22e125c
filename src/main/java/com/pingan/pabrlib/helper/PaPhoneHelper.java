/*
 * Prepares a manual-review session. start clears callSuccess and sends two messages through
 * sendFBMsg: a start marker, then the start time. generateConfig flattens a ManualReviewParams
 * into a map of string query parameters. Its msgChannel entry is itself a JSON string built from
 * the params' message channel.
 */
package com.pingan.pabrlib.helper;

import android.app.Activity;

import com.pingan.pabrlib.FaceInitiator;
import com.pingan.pabrlib.Global;
import com.pingan.pabrlib.manual.ManualReviewParams;
import com.pingan.pabrlib.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaPhoneHelper {

    public static final String TAG = "PaPhoneHelper";
    public boolean callSuccess;

    public void start(final Activity activity, ManualReviewParams checkConfig) {
        sendFBMsg(activity, "error", "ocrbojcard", "SDK-STARTING");
        // Reset before the session begins, so a result from an earlier session does not carry
        // over.
        callSuccess = false;

        /**时间戳**/
        sendFBMsg(activity, "error", "ocrbojcard", "SDK-startTime：" + System.currentTimeMillis());
    }

    public final void callFail(String msg) {
        Log.d(TAG, msg);
    }

    public final Map<String, String> generateConfig(ManualReviewParams checkConfig) {
        // With org.json, putting a null value leaves the key out. Should put throw, the error is
        // logged and the keys added so far are kept.
        JSONObject object = new JSONObject();
        try {
            object.put("businessJnlNo", checkConfig.getMsgChannel().getBusinessJnlNo());
            object.put("prdId", checkConfig.getMsgChannel().getPrdId());
        } catch (JSONException e) {
            Log.e(e);
        }
        // HashMap accepts null values, so a getter that returns null still creates its key, with a
        // null value.
        Map<String, String> querys = new HashMap<>();
        querys.put("userId", FaceInitiator.getInstance().getUserId());
        querys.put("channelId", checkConfig.getChannelId());
        querys.put("channelScene", checkConfig.getChannelScene());
        querys.put("authKey", checkConfig.getAuthKey());
        querys.put("flowtype", checkConfig.getFlowtype());
        querys.put("areaId", checkConfig.getAreaId());
        querys.put("queueId", checkConfig.getQueueId());
        querys.put("getConfigUrl", checkConfig.getGetConfigUrl());
        querys.put("deviceId", Global.deviceId);
        // For example, a string such as {"businessJnlNo":"B1","prdId":"P1"}.
        querys.put("msgChannel", object.toString());
        querys.put("cameraType", checkConfig.getCameraType());
        querys.put("isHiddenAllBtn", checkConfig.getIsHiddenAllBtn());
        querys.put("lbId", checkConfig.getLbId());
        querys.put("prepostion", checkConfig.getPrepostion());
        querys.put("uiCustom", checkConfig.getUiCustom());
        querys.put("useHungupRemind", checkConfig.getUseHungupRemind());
        querys.put("hiddenScanBtn", checkConfig.hiddenScanBtn);
        querys.put("isMobileNetWorkTips", checkConfig.getIsMobileNetWorkTips());
        querys.put("position", "");
        return querys;

    }

    public final native void sendFBMsg(Activity context, String tag, final String action, String errorSubCode);
}
