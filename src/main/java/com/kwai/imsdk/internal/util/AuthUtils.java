package com.kwai.imsdk.internal.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Credentials of the signed-in IM user, for requests outside the IM connection (file downloads,
 * customer-service calls). Empty until the IM client sets them.
 */
public final class AuthUtils {
    private static volatile String sUserId = "";
    private static volatile String sServiceToken = "";
    private static volatile String sDeviceId = "";

    private AuthUtils() {
    }

    public static void setAuth(String userId, String serviceToken, String deviceId) {
        sUserId = userId == null ? "" : userId;
        sServiceToken = serviceToken == null ? "" : serviceToken;
        sDeviceId = deviceId == null ? "" : deviceId;
    }

    /** Cookie text "userId=..;did=..;im_st=.." of the signed-in user; "" when nobody is signed in. */
    public static String getCookies() {
        if (sUserId.isEmpty()) {
            return "";
        }
        return "userId=" + sUserId + ";did=" + sDeviceId + ";im_st=" + sServiceToken;
    }

    /** Headers a download of an IM file needs; empty when nobody is signed in. */
    public static Map<String, String> getDownloadHeader() {
        if (sUserId.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", getCookies());
        return headers;
    }
}
