// Stand-in for the device security SDK: its encryption service is not part of this build, so every encrypt call fails with "not available".
package com.middleware.security;

public final class MXSec {
    private static final MXSec INSTANCE = new MXSec();
    private final Wrapper wrapper = new Wrapper();

    private MXSec() {
    }

    public static MXSec get() {
        return INSTANCE;
    }

    public Wrapper getMXWrapper() {
        return wrapper;
    }

    public Wrapper getWrapper() {
        return wrapper;
    }

    public static final class Wrapper {
        /** Encrypts data for a business with its app key; not available here. */
        public byte[] b(String biz, String appKey, int mode, byte[] data) {
            throw new IllegalStateException("security SDK not available");
        }

        /** Encrypts data with the atlas scheme; not available here. */
        public byte[] atlasEncrypt(String biz, String appKey, int mode, byte[] data) {
            throw new IllegalStateException("security SDK not available");
        }
    }
}
