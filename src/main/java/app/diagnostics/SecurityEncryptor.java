/*
 * Wraps a single MXSec call behind a static method with a fixed business tag and key.
 */
package app.diagnostics;

import com.middleware.security.MXSec;

/**
 * Encrypts data through MXSec.
 */
public class SecurityEncryptor {
    public static final String SECURITY_KEY = "YOUR_MXSEC_KEY";
    public static final String SECURITY_BIZ = "Obiwan";

    public static byte[] encrypt(byte[] data) {
        // Returns the wrapper's result for the fixed tag, the key, 0 and the data, unchanged.
        return MXSec.get().getMXWrapper().b(SECURITY_BIZ, SECURITY_KEY, 0, data);
    }
}
