/*
 * Carries descriptive strings about the device, app and user for a detection session: operating
 * system fields, a device identifier, app, SDK and kjVersion strings, client type and brand, a
 * user id and a scene code. Every field is a public String with no default, so a field that is
 * never assigned stays null. Callers can read or assign the fields directly, alongside the native
 * getter and setter pairs and the native toString.
 */
package com.pingan.pabrlib.model;

/**
 * 设备信息
 */

public class DeviceInfo {

    /**
     * 操作系统平台:ios,android
     */
    public String osVersion;

    /**
     * 操作系统版本号
     */
    public String userOsModel;

    /**
     * 设备唯一标识码 UUid
     */
    public String deviceId;

    /**
     * APP版本
     */
    public String appVersion;

    /**
     * 客户端类型：手机
     */
    public String userType;

    /**
     * 客户端品牌
     */
    public String userBrand;

    /**
     * 客户身份证号
     */
    public String userId;

    /**
     * 活体验证flow
     */
    public String sceneCode;

    /**
     * 飞比版本
     */
    public String kjVersion;

    /**
     * sdk版本
     */
    public String sdkVersion;

    public native String getOsVersion();

    public native void setOsVersion(String osVersion);

    public native String getUserOsModel();

    public native void setUserOsModel(String userOsModel);

    public native String getDeviceId();

    public native void setDeviceId(String deviceId);

    public native String getAppVersion();

    public native void setAppVersion(String appVersion);

    public native String getUserType();

    public native void setUserType(String userType);

    public native String getUserBrand();

    public native void setUserBrand(String userBrand);

    public native String getUserId();

    public native void setUserId(String userId);

    public native String getSceneCode();

    public native void setSceneCode(String sceneCode);

    public native String getKjVersion();

    public native void setKjVersion(String kjVersion);

    public native String getSdkVersion();

    public native void setSdkVersion(String sdkVersion);

    public native String toString();
}
