/*
 * Process-wide reporter of detection events, reached only through getInstance because the
 * constructor is private. It holds a DetectionListener and the device, app, SDK and scene details
 * that generateCommonEventParams copies into each event's parameter map. Listener setup and
 * lifecycle callbacks are native. The onErrorEvent and onError helpers just route to overloads of
 * onFailedEvent.
 */
package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.Global;
import com.pingan.pabrlib.http.TokenManager;
import com.pingan.pabrlib.listener.DetectionListener;
import com.pingan.pabrlib.model.BaseModel;
import com.pingan.pabrlib.model.DetectResult;
import com.pingan.pabrlib.util.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventManager {
    public static final String TAG = "EventManager";

    public DetectionListener listener;

    /**
     * Zero means unset: generateCommonEventParams then leaves out lengthOfTime, while WT.tiid is
     * still written as 0.
     */
    public long startTimeMillis;
    public String sdkVersion;
    public String osVersion;
    public String appVersion;
    public String brandWithMode;
    public String packageName;
    public String sceneCode;


    private EventManager(){
    }

    /**
     * The instance is created when Holder is first initialized, which the JVM does once and
     * thread-safely on the first getInstance call.
     */
    public static class Holder{
        public static final EventManager manager = new EventManager();
    }

    public static EventManager getInstance(){
        return Holder.manager;
    }

    public native void setListener(DetectionListener listener);

    public native void start();

    public native void release();


    public native void onInitSuccess();

    public native void onInitFailed(String errCode);

    public native void onInitFailed(String errCode, String errMsg);

    public native void onAuth(boolean isAuthPass);

    public native void onFailed(String errCode, String errMsg);

    public native void onSuccessEvent(String type, String msg);

    public native void onFailedEvent(String type, String errCode, String errMsg);

    public native void onFailedEvent(String type, String errMsg);

    public native void onSeverResultEvent(String type, BaseModel data);

    public native void onSeverResultEvent(String type, BaseModel data, String lengthOfTime);

    public native void onEvent(String type, String msg);

    public native void onEvent(String type, String clientData, String serverData);

    public native void onComplete(DetectResult result);

    /** An error event: reported as a failed event of this type. */
    public void onErrorEvent(String type, String errMsg) {
        onFailedEvent(type, errMsg);
    }

    /** An error event of one check item: reported as a failed event with the item as its code. */
    public void onErrorEvent(String type, String errMsg, String checkItemName) {
        // checkItemName goes into the errCode slot of the three-argument onFailedEvent, and errMsg
        // stays last.
        onFailedEvent(type, checkItemName, errMsg);
    }

    /** An exception caught at {@code where}: reported as a failed "exception" event. */
    public void onError(Exception e, String where) {
        // String.valueOf gives "null" for a null exception instead of throwing, so the event is
        // still sent.
        onFailedEvent("exception", where, String.valueOf(e));
    }

    /**
     * Builds a new map per call, so callers may add their own keys without affecting other events.
     */
    public final Map<String, Object> generateCommonEventParams(String type){
        Map<String, Object> param = new HashMap<>();
        param.put("message", type);
        // One clock reading serves as the end of the measured duration and as currentTime, so both
        // values agree.
        long endTimeMillis = System.currentTimeMillis();
        if (startTimeMillis != 0){
            String lengthOfTime = DateUtils.getLengthOfTime(startTimeMillis, endTimeMillis);
            param.put("lengthOfTime", lengthOfTime);
        }
        param.put("currentTime", DateUtils.getPatternTime(new Date(endTimeMillis)));
        param.put("phoneBrandModel", brandWithMode);
        param.put("osVersion", osVersion);
        param.put("deviceId", Global.deviceId);
        param.put("sceneCode", sceneCode);
        param.put("sdkVersion", sdkVersion);
        param.put("kjVersion", "4.9.0");
        param.put("appVersion", appVersion);
        param.put("packageName", packageName);
        // The request id comes from the TokenManager singleton at call time, so events sent before
        // and after a token change carry different ids.
        param.put("WT.ti", TokenManager.getInstance().getRequestId());
        param.put("WT.tiid", startTimeMillis);
        return param;
    }
}
