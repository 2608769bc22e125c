/*
 * Holds a serializable list of InnerBundleInfo entries and gives back its first entry, or null
 * when the list is null or empty.
 */
package com.kuaishou.ark.container.load.model;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.manager.bundle.inner.InnerBundleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @description  {@link InnerBundleInfo} 的列表
 */
@Keep
public class BundleList implements Serializable {
    public List<InnerBundleInfo> bundles;

    public InnerBundleInfo getFirstBundle() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel,
        // that value is returned in place of the logic below.
        Object patchResult = PatchProxy
            .apply(null, this, BundleList.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (InnerBundleInfo) patchResult;
        }
        if (bundles != null && bundles.size() > 0) {
            return bundles.get(0);
        }
        return null;
    }

}
