// Stand-in for the data-centre routing SDK's host entry: one API host (domain) to try.
package com.kuaishou.godzilla.idc;

public class KwaiIDCHost {
    public final String mDomain;

    public KwaiIDCHost(String domain) {
        this.mDomain = domain;
    }

    @Override
    public String toString() {
        return mDomain;
    }
}
