// Stand-in for the device-security SDK's listener: log lines and the outcome of initialisation.
package com.kuaishou.android.security.base.log;

import com.kuaishou.android.security.base.exception.KSException;

public interface KSecuritySdkILog {
    void report(String tag, String msg);

    void onSecuriySuccess();

    void onSeucrityError(KSException e);
}
