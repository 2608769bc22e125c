// Outside code (the IM link SDK): the app's identity on the long connection.
package com.kwai.chat.sdk.signal;

public class IMClientAppInfo {
    private int appId;
    private String appPackageName = "";
    private String sid = "";

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
