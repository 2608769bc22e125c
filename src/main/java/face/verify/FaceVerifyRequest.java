/*
 * Mutable parameter object for a face verification request. It holds context, capture data (face
 * rectangle and image, frame, image and video bytes), OCR and NFC info, protocol and identity
 * strings, a retry count and several lists. Most setters are named withX and return this so calls
 * can be chained. Fields are public, so they can also be read and written directly, bypassing the
 * accessors. Arrays and lists are stored by reference, not copied.
 */
package face.verify;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.network.model.NfcInfo;
import com.veldavan.face.network.model.OCRInfo;

import java.util.List;

public class FaceVerifyRequest {
    public Context context;
    public String scene;
    public float faceScale;
    public float ratio;
    /**
     * Has only a with-setter and no getter, so the field is read directly.
     */
    public RectF faceRect;
    /**
     * Stored by reference: changes to the array after withFaceImage show up in the request.
     */
    public byte[] faceImage;
    public Rect previewRect;
    public String configId;
    public byte[] frameData;
    public OCRInfo ocrInfo;
    /**
     * nfcInfo, faceRects, imageDataList, verifyType and mediaPaths have no accessor in this class
     * and can only be set or read as fields.
     */
    public NfcInfo nfcInfo;
    /**
     * Defaults to false. It is set through withEnableAudio but has no getter.
     */
    public boolean enableAudio;
    public String language;
    public List<Pair<String, String>> extraParams;
    public String requestId;
    public String appId;
    public String protocolName;
    public String protocolVersion;
    public ProtocolContent protocolContent;
    /**
     * Set through withDeviceId, but with no getter, so the field is read directly.
     */
    public String deviceId;
    /**
     * Starts at 0 and changes only through withRetryCount or a direct write. Nothing in this class
     * increments it.
     */
    public int retryCount = 0;
    public String sessionId;
    public List<String> actionList;
    public List<RectF> faceRects;
    public List<byte[]> imageDataList;
    public String sdkVersion;
    public String bizToken;
    public String verifyType;
    public byte[] imageData;
    public byte[] videoData;
    public List<String> pictureNames;
    public String bizId;
    /**
     * warnings and pictureNames have getters but no setters, so they stay null unless assigned
     * directly. The getters return the list itself, so callers can mutate it.
     */
    public List<String> warnings;
    public List<String> mediaPaths;

    public String getSessionId() {
        return sessionId;
    }

    public FaceVerifyRequest withSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public FaceVerifyRequest withContext(Context context) {
        this.context = context;
        return this;
    }

    public String getScene() {
        return scene;
    }

    public FaceVerifyRequest withScene(String scene) {
        this.scene = scene;
        return this;
    }

    public float getFaceScale() {
        return faceScale;
    }

    public FaceVerifyRequest withFaceScale(float faceScale) {
        this.faceScale = faceScale;
        return this;
    }

    public float getRatio() {
        return ratio;
    }

    public FaceVerifyRequest withRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public FaceVerifyRequest withFaceRect(RectF faceRect) {
        this.faceRect = faceRect;
        return this;
    }

    public FaceVerifyRequest withFaceImage(byte[] faceImage) {
        this.faceImage = faceImage;
        return this;
    }

    public Rect getPreviewRect() {
        return previewRect;
    }

    /**
     * Returns void, unlike the withX setters, so it cannot sit inside a call chain and must be a
     * separate statement.
     */
    public void setPreviewRect(Rect previewRect) {
        this.previewRect = previewRect;
    }

    public String getConfigId() {
        return configId;
    }

    public FaceVerifyRequest withConfigId(String configId) {
        this.configId = configId;
        return this;
    }

    public byte[] getFrameData() {
        return frameData;
    }

    public FaceVerifyRequest withFrameData(byte[] frameData) {
        this.frameData = frameData;
        return this;
    }

    public OCRInfo getOcrInfo() {
        return ocrInfo;
    }

    public FaceVerifyRequest withOcrInfo(OCRInfo ocrInfo) {
        this.ocrInfo = ocrInfo;
        return this;
    }
    public FaceVerifyRequest withEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
        return this;
    }
    public FaceVerifyRequest withLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public List<Pair<String, String>> getExtraParams() {
        return extraParams;
    }

    /**
     * Also returns void and cannot be chained. The list is kept as passed, so later edits to it
     * change the request.
     */
    public void setExtraParams(List<Pair<String, String>> extraParams) {
        this.extraParams = extraParams;
    }

    public FaceVerifyRequest withRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public String getRequestId() {
        return requestId;
    }

    public FaceVerifyRequest withAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public FaceVerifyRequest withActionList(List<String> actionList) {
        this.actionList = actionList;
        return this;
    }

    public List<String> getActionList() {
        return actionList;
    }

    public FaceVerifyRequest withProtocolName(String protocolName) {
        this.protocolName = protocolName;
        return this;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public FaceVerifyRequest withProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public FaceVerifyRequest withProtocolContent(ProtocolContent protocolContent) {
        this.protocolContent = protocolContent;
        return this;
    }

    public ProtocolContent getProtocolContent() {
        return protocolContent;
    }

    public FaceVerifyRequest withDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Stores any int as given, including negative values.
     */
    public FaceVerifyRequest withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public FaceVerifyRequest withSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public String getBizToken() {
        return bizToken;
    }

    public FaceVerifyRequest withBizToken(String bizToken) {
        this.bizToken = bizToken;
        return this;
    }

    /**
     * Returns the stored array itself, so writing into the result changes the request's data.
     */
    public byte[] getImageData() {
        return imageData;
    }

    public FaceVerifyRequest withImageData(byte[] imageData) {
        this.imageData = imageData;
        return this;
    }

    public byte[] getVideoData() {
        return videoData;
    }

    /**
     * Stored by reference like the other byte arrays, so a large buffer stays reachable as long as
     * the request does.
     */
    public FaceVerifyRequest withVideoData(byte[] videoData) {
        this.videoData = videoData;
        return this;
    }

    public List<String> getPictureNames() {
        return pictureNames;
    }

    public String getBizId() {
        return bizId;
    }

    public FaceVerifyRequest withBizId(String bizId) {
        this.bizId = bizId;
        return this;
    }
}
