/*
 * Mutable parameter holder for a manual review session. It carries string options plus a nested
 * bean with two message-channel identifiers, all public and also exposed through getters and
 * setters. Every option is stored as a String, including flag-like ones, so an unset option is
 * null rather than false. toString covers msgChannel through uiCustom and leaves out
 * hiddenScanBtn, mock, faceInfo and photoPath. Those last three have getters only, so they are set
 * through the public fields.
 */
package com.pingan.pabrlib.manual;

import com.pingan.pabrlib.model.FaceDetectedInfo;

public class ManualReviewParams {

    /**
     * Null unless set. When set, toString prints it through MsgChannelBean's inherited
     * Object.toString, which shows the class name and hash code, not its fields.
     */
    public MsgChannelBean msgChannel;
    /**
     * Values are kept exactly as given; nothing here validates, trims or converts them.
     */
    public String flowtype;
    public String channelId;
    /**
     * Although it reads like a flag, this is a String, so callers compare text, and an absent
     * value is null.
     */
    public String isMobileNetWorkTips;
    public String areaId;
    public String isHiddenAllBtn;
    public String lbId;
    public String queueId;
    public String prepostion;
    public String cameraType;
    public String useHungupRemind;
    public String channelScene;
    public String authKey;
    public String getConfigUrl;
    public String uiCustom;
    /**
     * Has no getter or setter and is not in toString; it can only be reached through the public
     * field.
     */
    public String hiddenScanBtn;

    /**
     * Plain holder for the two channel identifiers; neither is checked or required here.
     */
    public static class MsgChannelBean {

        public String businessJnlNo;
        public String prdId;


        public String getBusinessJnlNo() {
            return businessJnlNo;
        }

        public void setBusinessJnlNo(String businessJnlNo) {
            this.businessJnlNo = businessJnlNo;
        }

        public String getPrdId() {
            return prdId;
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;
        }
    }

    public MsgChannelBean getMsgChannel() {
        return msgChannel;
    }

    public void setMsgChannel(MsgChannelBean msgChannel) {
        this.msgChannel = msgChannel;
    }

    public String getFlowtype() {
        return flowtype;
    }

    public void setFlowtype(String flowtype) {
        this.flowtype = flowtype;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIsMobileNetWorkTips() {
        return isMobileNetWorkTips;
    }

    public void setIsMobileNetWorkTips(String isMobileNetWorkTips) {
        this.isMobileNetWorkTips = isMobileNetWorkTips;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getIsHiddenAllBtn() {
        return isHiddenAllBtn;
    }

    public void setIsHiddenAllBtn(String isHiddenAllBtn) {
        this.isHiddenAllBtn = isHiddenAllBtn;
    }

    public String getLbId() {
        return lbId;
    }

    public void setLbId(String lbId) {
        this.lbId = lbId;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public String getPrepostion() {
        return prepostion;
    }

    public void setPrepostion(String prepostion) {
        this.prepostion = prepostion;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public String getUseHungupRemind() {
        return useHungupRemind;
    }

    public void setUseHungupRemind(String useHungupRemind) {
        this.useHungupRemind = useHungupRemind;
    }

    public String getChannelScene() {
        return channelScene;
    }

    public void setChannelScene(String channelScene) {
        this.channelScene = channelScene;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getGetConfigUrl() {
        return getConfigUrl;
    }

    public void setGetConfigUrl(String getConfigUrl) {
        this.getConfigUrl = getConfigUrl;
    }

    public String getUiCustom() {
        return uiCustom;
    }

    public void setUiCustom(String uiCustom) {
        this.uiCustom = uiCustom;
    }

    /**
     * String fields are wrapped in single quotes and msgChannel is not. A null field prints as the
     * word null, so an unset flowtype appears as flowtype='null'.
     */
    @Override public String toString() {
        return "ManualReviewParams{" +
                "msgChannel=" + msgChannel +
                ", flowtype='" + flowtype + '\'' +
                ", channelId='" + channelId + '\'' +
                ", isMobileNetWorkTips='" + isMobileNetWorkTips + '\'' +
                ", areaId='" + areaId + '\'' +
                ", isHiddenAllBtn='" + isHiddenAllBtn + '\'' +
                ", lbId='" + lbId + '\'' +
                ", queueId='" + queueId + '\'' +
                ", prepostion='" + prepostion + '\'' +
                ", cameraType='" + cameraType + '\'' +
                ", useHungupRemind='" + useHungupRemind + '\'' +
                ", channelScene='" + channelScene + '\'' +
                ", authKey='" + authKey + '\'' +
                ", getConfigUrl='" + getConfigUrl + '\'' +
                ", uiCustom='" + uiCustom + '\'' +
                '}';
    }

    // Set by the flow that prepares manual review: a mock model, or one still missing the
    // detected face info or the photo path, does not start the review.
    public boolean mock;
    /**
     * There is no setter, so the flow assigns this field directly.
     */
    public FaceDetectedInfo faceInfo;
    public String photoPath;

    /**
     * Returns false unless the field was set, since a boolean field defaults to false.
     */
    public boolean isMock() {
        return mock;
    }

    public FaceDetectedInfo getFaceInfo() {
        return faceInfo;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
