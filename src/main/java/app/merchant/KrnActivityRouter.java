/*
 * Picks the activity class for a KRN launch: KrnMultiTabActivity when TabLaunchChecker reports the
 * model as multi-tab, otherwise the class the caller passed in.
 */
package app.merchant;

import com.kuaishou.base_rn.tabs.KrnMultiTabActivity;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import krn.tab.TabLaunchChecker;

public class KrnActivityRouter {
    public static Class resolveActivityClass(Class cls, LaunchModel launchModel) {
        // Any result other than the PatchProxyResult marker is a patched answer and is returned in
        // place of the normal one.
        Object applyTwoRefs = PatchProxy.applyTwoRefs(cls, launchModel, null, KrnActivityRouter.class, "1");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Class) applyTwoRefs;
        }
        return TabLaunchChecker.INSTANCE.isMultiTab(launchModel) ? KrnMultiTabActivity.class : cls;
    }
}
