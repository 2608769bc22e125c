// The KRN runtime's info model: the bundle and SDK versions that the app reports to the runtime.
package com.kuaishou.krn.bridges.model;

public class KrnInfo {

    public int mBasicBundleVersion;

    public int mKrnSdkVersion;
}
