// Stand-in for the device-security SDK (request signing keys, device risk checks): not available
// here; initialisation reports an error and no secret value is handed out.
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.base.exception.KSException;
import com.kuaishou.android.security.base.log.KSecuritySdkILog;

public final class KSecurity {
    private KSecurity() {
    }

    public static void Initialize(Context context, String serviceKey, String signKey, String appId,
            String deviceId, KSecuritySdkILog listener) throws KSException {
        if (listener != null) {
            listener.report("KSecurity", "security sdk is not available");
            listener.onSeucrityError(new KSException("security sdk is not available"));
        }
    }

    /** Signs a request for the verification server; there is no signing key here. */
    public static String atlasSign(String input) throws KSException {
        throw new KSException("security sdk is not available");
    }

    public static String getSecurityValue(int index) throws KSException {
        throw new KSException("security sdk is not available");
    }
}
