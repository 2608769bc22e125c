package app.bowl;

import com.kuaishou.bowl.data.center.data.model.live.agreement.AgreementPendant;
import com.kuaishou.bowl.data.center.data.model.live.agreement.ComponentInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.troubleshooting.TsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Decides whether an agreement pendant's component counts as "dac" from its component type, render
 * type and pop manager. It can optionally log the decision to the troubleshooting manager under a
 * tab id.
 */
public class DacChecker {

    public static boolean isDac(AgreementPendant pendant) {
        // Robust hotfix hook: an installed patch may supply the result instead
        Object result = PatchProxy.applyOneRefs(pendant, null, DacChecker.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Passes a null tab id, so the check runs without logging.
        return isDacWithLog(pendant, null);
    }

    public static boolean isDacWithLog(AgreementPendant pendant, String tabId) {
        Object result = PatchProxy.applyTwoRefs(pendant, tabId, null, DacChecker.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (pendant == null || pendant.componentInfo == null) {
            return false;
        }
        ComponentInfo componentInfo = pendant.componentInfo;
        // True only for component type 10 when popManager is not "coverKit" and renderType is not
        // "OriginalNative". Null strings pass both checks because the constants are compared with
        // equals.
        boolean isCrystalCover = componentInfo.componentType == 10 && !"coverKit".equals(pendant.popManager) && !"OriginalNative".equals(componentInfo.renderType);
        int componentType = componentInfo.componentType;
        // Types 30 and 80 need only a renderType other than "OriginalNative". For example, type 30
        // with renderType null is dac, while type 10 with popManager "coverKit" is not.
        boolean isCrystalBanner = (componentType == 30 || componentType == 80) && !"OriginalNative".equals(componentInfo.renderType);
        boolean isDac = isCrystalCover || isCrystalBanner;
        // Logging happens only when a tab id is given. A negative result is logged with the
        // pendant and the three deciding fields so the cause can be seen.
        if (tabId != null) {
            if (isDac) {
                TsManager.getInstance().logNodeByName(tabId, "数据转换", pendant.pendantCode + " is dac", null);
            } else {
                Map<String, Object> extInfo = new HashMap<>();
                extInfo.put("pendant", pendant);
                extInfo.put("renderType", componentInfo.renderType);
                extInfo.put("componentType", Integer.valueOf(componentInfo.componentType));
                extInfo.put("popManager", pendant.popManager);
                TsManager.getInstance().logLiveNode(tabId, "数据转换", pendant.pendantCode + " is not dac", extInfo);
            }
        }
        return isDac;
    }
}
