package com.pingan.pabrlib;

/**
 * Parameters of one detection run as the host app gives them to {@link FaceDetection#start}. It is
 * sent on as JSON, so its field names are those of {@link com.pingan.pabrlib.model.FaceParam}.
 */
public class FaceDetectionParam {
    public String businessName;
    public int catchTimeOutNum = Integer.MAX_VALUE;
    public String showGuidePage;
    public String userName;
    public String env = "";
    public String authAgreementUrl;
    public String needReturnFaceImage;
    public String channel;
    public String sceneCode;
    public String userId;
    public String userType;
    public String userAgent;
}
