// Outside code (ML Kit's common SDK): the helper for the files of downloaded models, built over the
// components of an ML Kit feature.
package com.google.mlkit.common.sdkinternal.model;

import mlkit.sdk.ComponentHolder;

public class b_2 {
    private final ComponentHolder components;

    public b_2(ComponentHolder components) {
        this.components = components;
    }
}
