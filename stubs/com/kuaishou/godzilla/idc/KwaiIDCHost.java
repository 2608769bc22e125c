// Stand-in for the data-centre routing SDK's host entry: one API host (domain) to try, and whether
// it is reached over https.
package com.kuaishou.godzilla.idc;

public class KwaiIDCHost {
    public final String mDomain;
    public final boolean mIsHttps;

    /** API hosts are reached over https unless told otherwise. */
    public KwaiIDCHost(String domain) {
        this(domain, true);
    }

    public KwaiIDCHost(String domain, boolean isHttps) {
        this.mDomain = domain;
        this.mIsHttps = isHttps;
    }

    @Override
    public String toString() {
        return mDomain;
    }
}
