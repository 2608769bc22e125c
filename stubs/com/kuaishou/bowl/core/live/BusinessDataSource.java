// Stand-in for the live SDK's business-source names: where a batch of materials handed to a caller came from.
package com.kuaishou.bowl.core.live;

public final class BusinessDataSource {
    /** Materials loaded when a page is entered or initialised. */
    public static final String PAGE_INIT_MATERIAL = "pageInitMaterial";
    /** Materials pushed by a signalling message. */
    public static final String SIGNALING_MATERIAL = "signalingMaterial";

    private BusinessDataSource() {
    }
}
