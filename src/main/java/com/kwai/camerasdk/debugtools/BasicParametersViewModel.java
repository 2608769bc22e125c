/*
 * Fills three text panels of a debug page from each DebugInfo snapshot: encoder settings, camera
 * capture settings, and two fields from a custom JSON event. onDebugInfo updates a panel only when
 * its source is non-null, so a snapshot missing a part leaves that panel's earlier text in place.
 * reset puts "--" in all three panels. customEventJson carries state across calls, so the custom
 * panel can be redrawn from an earlier event.
 */
package com.kwai.camerasdk.debugtools;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.robust.PatchProxy;

import debuginfo.DebugInfo;
import debugres.ViewIds;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicParametersViewModel extends CameraViewModel {
    public TextView encoderInfoView;
    public TextView cameraInfoView;
    public TextView customInfoView;

    /**
     * Holds the last parsed message whose type was "customEvent". It starts as an empty object, so
     * until such a message arrives, the getString calls below throw JSONException and only a log
     * line results.
     */
    public JSONObject customEventJson;

    public BasicParametersViewModel(Context context, View view) {
        // The base class keeps only the basic-parameters container, so setVisible hides just that
        // container. bindTextViews still searches the full view passed in here.
        super(context, view.findViewById(ViewIds.basic_parameters_container));
        customEventJson = new JSONObject();
        bindTextViews(view);
    }

    @Override
    public PageType getPageType() {
        return PageType.BASIC_PARAMETERS;
    }

    @Override
    public void onDebugInfo(DebugInfo debugInfo) {
        // When this PatchProxy call returns true, the method returns at once and the whole body
        // below is skipped; the other methods use the same guard.
        if (PatchProxy.applyVoidOneRefs(debugInfo, this, BasicParametersViewModel.class, "2")) {
            return;
        }

        DaenerysConfig daenerysConfig = debugInfo.daenerysConfig;
        // A null encoder config leaves encoderInfoView showing its previous text rather than
        // clearing it.
        if (daenerysConfig != null) {
            //设置编码参数
            String encoderInfo = String.format(Locale.US, "" +
                            "硬编：%s\n" +
                            "自适应分辨率: %s\n" +
                            "禁止自适应分辨率限制: %s\n" +
                            "FrameAdapter:%s\n" +
                            "延迟编码: %s\n" +
                            "提前初始化mediaRecorder: %s\n" +
                            "Business type: %d\n" +
                            "视频编码参数: 码率%d\n" +
                            "音频编码参数: 编码方式 %d(0：aac，1：ios aac)\n" +
                            "硬编失败切换到软编fallback开关: %s\n" +
                            "EnableFrameMonitor: %s \n",
                    daenerysConfig.getUseHardwareEncoder(), daenerysConfig.getEnableAdaptiveResolution(),
                    daenerysConfig.getDisableAdapterLimitResolution(), daenerysConfig.getEnableFrameAdapter(),
                    daenerysConfig.getEnableDelayEncodeFrame(), daenerysConfig.getPrepareMediaRecorder(),
                    daenerysConfig.getBusiness().getNumber(), daenerysConfig.getVideoBitrateKbps(),
                    daenerysConfig.getAudioCodec().getNumber(), daenerysConfig.getEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail(),
                    daenerysConfig.getEnableFrameMonitor()
            );

            encoderInfoView.setText(encoderInfo);
        }

        DaenerysCaptureConfig captureConfig = debugInfo.captureConfig;
        // Example: width 1280 and height 720 print as "1280x720" on the preview line, followed by
        // the longest-edge limit on its own line.
        if (captureConfig != null) {
            //设置相机配置
            String holderInfo = String.format(Locale.US, "" +
                            "CameraAPI: %d(0:auto,1:api1,2:api2)\n" +
                            "下发预览分辨率：%dx%d\n" +
                            "预览最长边：%d\n" +
                            "下发拍照分辨率: %dx%d\n" +
                            "TargetFps: %d(默认30)\n" +
                            "TargetMinFps: %d(默认0)\n",
                    captureConfig.getCameraApiVersion().getNumber(),
                    captureConfig.getResolutionWidth(), captureConfig.getResolutionHeight(), captureConfig.getResolutionMaxPreviewSize(),
                    captureConfig.getCapturePictureWidth(), captureConfig.getCapturePictureHeight(),
                    captureConfig.getTargetFps(), captureConfig.getTargetMinFps());

            cameraInfoView.setText(holderInfo);
        }

        String customEventMessage = debugInfo.customEventMessage;
        if (customEventMessage != null) {
            try {
                JSONObject msg = new JSONObject(customEventMessage);
                // optString yields an empty string when "type" is absent, so equals cannot hit
                // null. A message of any other type does not replace customEventJson, but the
                // panel is still redrawn from the stored event.
                String type = msg.optString("type");
                if (type.equals("customEvent")) {
                    customEventJson = msg;
                }

                // getString throws if either key is missing, as does the JSONObject constructor on
                // malformed text. Both cases land in the catch below, and customInfoView keeps its
                // old text.
                String customEvent = String.format(Locale.US, "" +
                                "camera_api_version = %s\n" +
                                "supported_preview_sizes = %s\n",
                        customEventJson.getString("camera_api_version"),
                        customEventJson.getString("supported_preview_sizes"));

                customInfoView.setText(customEvent);
            } catch (JSONException e) {
                Log.e(TAG, "exception = " + e);
            }
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, BasicParametersViewModel.class, "3")) {
            return;
        }

        encoderInfoView.setText("--");
        cameraInfoView.setText("--");
        customInfoView.setText("--");
    }

    public final void bindTextViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, BasicParametersViewModel.class, "1")) {
            return;
        }

        encoderInfoView = view.findViewById(ViewIds.encoder_info);
        cameraInfoView = view.findViewById(ViewIds.camera_info);
        customInfoView = view.findViewById(ViewIds.custom_info);
    }
}
