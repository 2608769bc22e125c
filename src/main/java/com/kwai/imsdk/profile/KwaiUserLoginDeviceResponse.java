package com.kwai.imsdk.profile;

import com.kuaishou.im.cloud.profile.nano.ImProfile;

/**
 * One device the user is signed in on, as the profile service lists it.
 */
public class KwaiUserLoginDeviceResponse {
    private final ImProfile.UserLoginDeviceInfo mDeviceInfo;

    public KwaiUserLoginDeviceResponse(ImProfile.UserLoginDeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public ImProfile.UserLoginDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }
}
