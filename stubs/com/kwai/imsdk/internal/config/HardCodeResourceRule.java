// Outside code (the IM SDK's resource rules): the rule used when no configured rule fits, built on the hard-coded resource host.
package com.kwai.imsdk.internal.config;

import com.kwai.imsdk.internal.ResourceConfigManager;

public class HardCodeResourceRule extends ResourceRule {
    public final String mSubBiz;

    public HardCodeResourceRule(String subBiz) {
        mSubBiz = subBiz;
        mUrl = ResourceConfigManager.getHardcodeUrl();
        mNeedVerify = true;
    }
}
