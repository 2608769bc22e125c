/*
 * Turns ID-card OCR callbacks into two abstract results: onFailed for any error, and onSuccess
 * once the back side has been read. Both sides write into one IDCardInfo kept for the listener's
 * lifetime, with the front filling the personal fields and the back adding the issuer and
 * validity. So a front scan followed by a back scan hands onSuccess a complete record.
 */
package com.pingan.pabrlib.manual.ocr;

import com.pingan.pabrlib.helper.EventManager;
import com.pingan.pabrlib.model.IDCardInfo;
import com.pingan.pabrlib.util.Log;

import exocr.idcard.listener.OCRCallBackListener;

import org.json.JSONObject;

/**
 * OCR 扫描结果回调
 */
public abstract class OCRIDListener implements OCRCallBackListener {

    public static String TAG = OCRCallBackListener.class.getName();
    public IDCardInfo idCardInfo = new IDCardInfo();

    public abstract void onFailed(String code, String message);

    public abstract void onSuccess(IDCardInfo idCardInfo);

    public void onEventListener(String code, JSONObject resultJson) {

    }

    public void onErrorListener(String code, String message) {
        onFailed(code, message);
    }

    public void onSuccListener(String code, JSONObject resultJson) {
        // optInt returns 0 when type is missing, so such a result matches neither branch and is
        // only logged.
        int type = resultJson.optInt("type");
        // The front side stores its fields and both images but does not report success; the result
        // is delivered only after the back side arrives.
        if (type == 1) { //正面
            EventManager.getInstance().onEvent("OCRSuccess", "OCR结果成功-正面");
            // optString returns an empty string for a missing key, so absent fields are stored as
            // empty text rather than null.
            idCardInfo.setName(resultJson.optString("name"));
            idCardInfo.setIdNo(resultJson.optString("code"));
            idCardInfo.setAddress(resultJson.optString("address"));
            idCardInfo.setBirthdate(resultJson.optString("birth"));
            idCardInfo.setSex(resultJson.optString("gender"));
            idCardInfo.setEthnic(resultJson.optString("nation"));

            idCardInfo.setPhoto1(resultJson.optString("image")); // 正面照
            idCardInfo.setSelfImg(resultJson.optString("faceImage"));
        } else if (type == 2) { //反面
            EventManager.getInstance().onEvent("OCRSuccess", "OCR结果成功-反面");
            idCardInfo.setIssuedBy(resultJson.optString("issue"));
            idCardInfo.setValidityPeriod(resultJson.optString("valid"));
            idCardInfo.setPhoto2(resultJson.optString("image"));
            // Success fires only here. If no front scan came earlier, the front fields keep
            // whatever values the object held before.
            onSuccess(idCardInfo);
        }
        Log.d(TAG, "onSuccListener  code: %s resultJson: %s ", code, resultJson.toString());
    }
}
