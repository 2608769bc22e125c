// Stand-in for the in-app notification SDK's notice model.
package com.kwai.inapplib.model;

import java.util.HashMap;
import java.util.Map;

public class InAppNotification {

    private String bizType;
    private String title;
    private String content;
    private String mLeftIcon;
    private String mSchema;
    private String btnTxt;
    private int duration = 3000;
    private BizTypeConfig.PRIORITY priorityType = BizTypeConfig.PRIORITY.NORMAL;
    private BizTypeConfig.STYLE style = BizTypeConfig.STYLE.NORMAL;
    private Map<String, String> extraInfo = new HashMap<>();

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getmLeftIcon() {
        return mLeftIcon;
    }

    /** The uri opened when the notice is clicked. */
    public String getmSchema() {
        return mSchema;
    }

    public String getBtnTxt() {
        return btnTxt;
    }

    public void setBtnTxt(String btnTxt) {
        this.btnTxt = btnTxt;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public BizTypeConfig.PRIORITY getPriorityType() {
        return priorityType;
    }

    public void setPriorityType(BizTypeConfig.PRIORITY priorityType) {
        this.priorityType = priorityType;
    }

    public BizTypeConfig.STYLE getStyle() {
        return style;
    }

    public void setStyle(BizTypeConfig.STYLE style) {
        this.style = style;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo == null ? new HashMap<String, String>() : extraInfo;
    }

    @Override
    public String toString() {
        return "InAppNotification{bizType='" + bizType + "', title='" + title + "'}";
    }
}
