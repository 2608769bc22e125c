/*
 * Defines integer codes for connection protocols and for the source of a server IP, and maps each
 * code to a short lowercase label through two SparseArrays filled once in the static initializer.
 * getProtocol and getServerType look a code up and return its label, or an empty string for a code
 * with no entry, so callers never get null.
 */
package com.kwai.chat.kwailink.session;

import android.util.SparseArray;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SessionConst {

    public static final int NONE_CONNECTION_TYPE = 0;
    public static final int TCP_CONNECTION_TYPE = 1;
    public static final int HTTP_CONNECTION_TYPE = 2;
    public static final int QUIC_CONNECTION_TYPE = 3;

    public static final int UNKNOWN_IP = 0; //未知IP
    public static final int OPTI_IP = 1; //优选IP
    public static final int REDIRECT_IP = 2; //长连接重定向IP
    public static final int RECENTLY_IP = 3; //最近使用IP
    public static final int DOMAIN_IP = 4; //域名解析IP
    public static final int BACKUP_IP = 5; //备份IP
    public static final int CDN_IP = 6;    //cdn节点IP
    public static final int TEST_IP = 7;   //测试IP

    /**
     * Keyed by the *_CONNECTION_TYPE codes, e.g. 3 maps to "quic"; serverTypeMap below is keyed by
     * the *_IP codes.
     */
    public static SparseArray<String> protocolMap = new SparseArray<>();
    public static SparseArray<String> serverTypeMap = new SparseArray<>();

    static {
        protocolMap.put(NONE_CONNECTION_TYPE, "none");
        protocolMap.put(TCP_CONNECTION_TYPE, "tcp");
        protocolMap.put(HTTP_CONNECTION_TYPE, "http");
        protocolMap.put(QUIC_CONNECTION_TYPE, "quic");

        serverTypeMap.put(UNKNOWN_IP, "unknown");
        serverTypeMap.put(OPTI_IP, "opt");
        serverTypeMap.put(REDIRECT_IP, "redirect");
        serverTypeMap.put(RECENTLY_IP, "recently");
        serverTypeMap.put(DOMAIN_IP, "dns");
        serverTypeMap.put(BACKUP_IP, "bak");
        serverTypeMap.put(CDN_IP, "cdn");
        serverTypeMap.put(TEST_IP, "test");
    }

    public static String getProtocol(int protocolType) {
        // A PatchProxy result other than the PatchProxyResult.class sentinel is returned as is,
        // and the map is not consulted.
        if (PatchProxy.isSupport(SessionConst.class)) {
            Object patchResult = PatchProxy.applyOneRefs(protocolType, null, SessionConst.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }
        }
        String ret = protocolMap.get(protocolType);
        // A code with no entry, e.g. 9, yields "" rather than null.
        return ret == null ? "" : ret;
    }

    public static String getServerType(int serverType) {
        if (PatchProxy.isSupport(SessionConst.class)) {
            Object patchResult = PatchProxy.applyOneRefs(serverType, null, SessionConst.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }
        }
        // Codes 0 to 7 have labels, e.g. 4 gives "dns"; any other code gives "".
        String ret = serverTypeMap.get(serverType);
        return ret == null ? "" : ret;
    }
}
