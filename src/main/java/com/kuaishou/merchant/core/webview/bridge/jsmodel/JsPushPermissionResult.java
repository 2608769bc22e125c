/*
 * A bridge answer holding a result code and a permission flag, both set only by the constructor
 * and written to JSON under the names result and permission.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Whether the app may show notifications. */
public class JsPushPermissionResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult;

    @SerializedName("permission")
    public boolean mPermission;

    public JsPushPermissionResult(int result, boolean permission) {
        mResult = result;
        mPermission = permission;
    }
}
