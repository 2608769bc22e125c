/*
 * Tells whether a position string is "bottom"; a null position gives false, and a non-sentinel
 * PatchProxy result overrides the check.
 */
package app.ceiling;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class PositionUtils {

    public static boolean isBottom(String position) {
        Object result = PatchProxy.applyOneRefs(position, null, PositionUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return "bottom".equals(position);
    }
}
