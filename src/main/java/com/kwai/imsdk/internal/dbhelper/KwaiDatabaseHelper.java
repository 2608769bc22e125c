/*
 * Builds the database file name for a user within a sub-business as the sub-business prefix, the
 * user id, the client's environment prefix and the caller's suffix, in that order. Each method
 * first asks PatchProxy and returns its value whenever that value is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.imsdk.internal.dbhelper;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

public abstract class KwaiDatabaseHelper {

    public static String getDatabaseName(String subBiz, String postFix, String userName) {
        Object result = PatchProxy.applyThreeRefs(subBiz, postFix, userName, null, KwaiDatabaseHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // For example, a non-main sub-business "x", user "42", environment prefix "p" and suffix
        // "imsdk.db" give "x_42pimsdk.db"; for the main business the "x_" part is empty.
        return getSubBizName(subBiz) + TextUtils.emptyIfNull(userName) + getStagingPrefix() + postFix;
    }

    public static boolean isMainBiz(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, KwaiDatabaseHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return BizDispatcher.isMainBiz(subBiz);
    }

    public static String getSubBizName(String subBiz) {
        Object result = PatchProxy.applyOneRefs(subBiz, null, KwaiDatabaseHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return BizDispatcher.isMainBiz(subBiz) ? "" : (subBiz + "_");
    }

    public static String getStagingPrefix() {
        Object result = PatchProxy.apply(null, null, KwaiDatabaseHelper.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return KwaiSignalManager.getInstance().getClientUserInfo().getEnvPrefix();
    }
}
