package com.kwai.imsdk.internal;

import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.imsdk.UserStatus;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * User profile requests of one sub-business: online status, login devices and device kicks. They
 * are answered by the IM server, which this build does not reach, so status maps and device lists
 * come back empty and a kick fails.
 */
public class KwaiUserManagerInternal {
    private static final Map<String, KwaiUserManagerInternal> INSTANCES = new ConcurrentHashMap<>();

    public static KwaiUserManagerInternal getInstance() {
        return getInstance(null);
    }

    public static KwaiUserManagerInternal getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        KwaiUserManagerInternal manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new KwaiUserManagerInternal();
            KwaiUserManagerInternal old = INSTANCES.putIfAbsent(key, manager);
            if (old != null) {
                manager = old;
            }
        }
        return manager;
    }

    public Map<String, UserStatus> updateOnlineStatus(List<String> userIds) {
        return Collections.emptyMap();
    }

    public List<ImProfile.UserLoginDeviceInfo> getLoginDeviceList() {
        return Collections.emptyList();
    }

    public Boolean kickLoginDevice(String deviceId) throws MessageSDKException {
        throw new MessageSDKException(-1, "IM service not available");
    }
}
