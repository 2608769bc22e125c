// The KRN runtime's device model: the app, device and screen facts that the app hands to the runtime.
package com.kuaishou.krn.bridges.model;

public class KrnDeviceInfo {

    public String mAppName;

    public String mProductName;

    public String mAppVersion;

    public String mManufacturer;

    public String mModel;

    public String mSystemVersion;

    public String mUUID;

    public String mOaid;

    public String mGlobalId;

    public String mLocale;

    public String mNetworkType;

    public String mImei;

    public String mMac;

    public String mAndroidId;

    public int mScreenWidth;

    public int mScreenHeight;

    public int mStatusBarHeight;

    public int mTitleBarHeight;
}
