// Stand-in for the dynamic-bundle SDK's platform kinds: which runtime a bundle is built for.
package com.kwai.kxb;

public enum PlatformType {
    KDS_REACT,
    KDS_NATIVE,
    KDS_VUE;

    /** The name written to stat logs. */
    public String getLogName() {
        return name();
    }
}
