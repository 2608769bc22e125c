/*
 * Forwards page-change callbacks to the GlobalAppManager only for page names listed under the
 * "pageName" key of the config's logPageConfig; every other page is ignored.
 */
package app.logicunit.trigger;

import com.kuaishou.bowl.core.logicunit.globalapp.GlobalAppManager;
import com.kuaishou.bowl.core.logicunit.model.GlobalLogicUnitsConfig;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.log.LogPageListener;

import java.util.List;

public class PageChangeTrigger implements LogicUnit, LogPageListener {

    public final GlobalAppManager logicUnits;

    public List<String> pageNames;

    public PageChangeTrigger(GlobalAppManager logicUnits, GlobalLogicUnitsConfig config) {
        this.logicUnits = logicUnits;
        // With no config or no logPageConfig, pageNames stays null and onPageChanged forwards
        // nothing.
        if (config != null && config.logPageConfig != null) {
            this.pageNames = config.logPageConfig.get("pageName");
        }
    }

    @Override
    public void onPageChanged(String pageName, int eventType, String data) {
        // When PatchProxy reports support and its call returns true, the method ends before any
        // filtering.
        if (PatchProxy.isSupport(PageChangeTrigger.class) && PatchProxy.applyVoidThreeRefs(pageName, eventType, data, this, PageChangeTrigger.class, "1")) {
            return;
        }
        if (this.pageNames != null && this.pageNames.contains(pageName)) {
            this.logicUnits.onPageEvent(pageName, eventType, data);
        }
    }

}
