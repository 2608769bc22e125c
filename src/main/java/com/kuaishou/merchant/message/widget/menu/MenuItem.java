/*
 * Describes one popup menu entry: icon URL, label, red-dot flag, action URL, type and request id,
 * read from JSON keys by Gson. The two-argument constructor builds a label-only entry, and a true
 * mock flag makes BottomMenuWindow's adapter show it as a text row. The longer constructors fill
 * the displayed fields plus the action and request data that click listeners receive with the
 * item.
 */
package com.kuaishou.merchant.message.widget.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Transient;

public class MenuItem implements Serializable {

    public static final long serialVersionUID = -5622889078393215191L;

    /**
     * Named values for mType; mType itself is a plain int, so any other value is accepted without
     * a check.
     */
    public @interface MenuType {
        int TYPE_REPORT = 1;//举报
        int TYPE_REQUEST_NET = 2;//调用接口
    }
    // 图标
    @SerializedName("icon")
    public String mIconUrl;

    // 文本
    @SerializedName("name")
    public String mLabel;

    // 显示红点
    @SerializedName("red")
    public boolean mShowRedDot;

    @SerializedName("url")
    public String mActionUrl;

    @SerializedName("type")
    public int mType;

    @SerializedName("requestId")
    public int mRequestId;

    /**
     * Marked with Parceler's Transient and given no SerializedName key; code sets it through the
     * label-only constructor or setMock.
     */
    @Transient
    public boolean mIsMock;

    /**
     * Leaves the icon, action URL, type and request id at null or 0, and the red dot off.
     */
    public MenuItem(String label, boolean isMock) {
        mLabel = label;
        mIsMock = isMock;
    }

    public MenuItem(String iconUrl, String label, boolean showRedDot, String actionUrl) {
        mIconUrl = iconUrl;
        mLabel = label;
        mShowRedDot = showRedDot;
        mActionUrl = actionUrl;
    }

    public MenuItem(String iconUrl, String label, boolean showRedDot, String actionUrl, int type, int requestId) {
        mIconUrl = iconUrl;
        mLabel = label;
        mShowRedDot = showRedDot;
        mActionUrl = actionUrl;
        mType = type;
        mRequestId = requestId;
    }

    public String getActionUrl() {
        return mActionUrl;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public int getType() {
        return mType;
    }

    public boolean isMock() {
        return mIsMock;
    }

    public boolean isShowRedDot() {
        return mShowRedDot;
    }

    public void setActionUrl(String actionUrl) {
        this.mActionUrl = actionUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public void setMock(boolean mock) {
        this.mIsMock = mock;
    }

    public void setRequestId(int requestId) {
        this.mRequestId = requestId;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.mShowRedDot = showRedDot;
    }
}
