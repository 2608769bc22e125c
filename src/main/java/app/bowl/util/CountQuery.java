/*
 * Returns the configured count-query result for a business type as a decimal string, or "0" when
 * any step of the config lookup throws.
 */
package app.bowl.util;

import com.kuaishou.bowl.core.BowlCore;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class CountQuery {
    public static String queryCount(String bizType) {
        Object result = PatchProxy.applyOneRefs(bizType, null, CountQuery.class, "1");
        // A non-sentinel patch result replaces the whole computation.
        if (result != PatchProxyResult.class) return (String)result;
        int count = 0;
        try {
            count = BowlCore.getInstance().getConfig().getSdkConfig().sdkConfig.countQuery.queryCount(bizType);
        } catch (Exception ignored) {
            // count stays 0 when the query is not available
        }
        return String.valueOf(count);
    }
}
