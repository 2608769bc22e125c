/*
 * Passes successful router results to the GlobalAppManager when the schema begins with one of the
 * prefixes read from the "schema" key of routerPageConfig. Failed results and schemas with no
 * matching prefix are dropped.
 */
package app.logicunit.trigger;

import androidx.annotation.Nullable;

import app.uiutil.CollectionUtils2;

import com.kuaishou.bowl.core.logicunit.globalapp.GlobalAppManager;
import com.kuaishou.bowl.core.logicunit.model.GlobalLogicUnitsConfig;
import com.kuaishou.bowl.core.logicunit.trigger.IRouterResultListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import java.util.List;

public class RouterResultTrigger implements LogicUnit, IRouterResultListener {

    public final GlobalAppManager logicUnits;

    public List<String> schemas;

    public RouterResultTrigger(GlobalAppManager logicUnits, GlobalLogicUnitsConfig config) {
        this.logicUnits = logicUnits;
        // Without config or routerPageConfig, schemas stays null and no result is forwarded.
        if (config != null && config.routerPageConfig != null) {
            this.schemas = config.routerPageConfig.get("schema");
        }
    }

    @Override
    public void onResult(boolean success, @Nullable String schema, @Nullable Throwable e) {
        if (PatchProxy.isSupport(RouterResultTrigger.class) && PatchProxy.applyVoidThreeRefs(success, schema, e, this, RouterResultTrigger.class, "1")) {
            return;
        }
        if (success && !CollectionUtils2.isEmpty(this.schemas) && !TextUtils.isEmpty(schema)) {
            // Matching uses the trimmed schema, the event gets the original one
            String trimmed = schema.trim();
            // Example: prefixes ["ab", "a"] and schema " abc " give trimmed "abc", which matches
            // "ab" first; one event fires with " abc ", and the return stops further matches.
            for (String schema2 : this.schemas) {
                if (trimmed.startsWith(schema2)) {
                    this.logicUnits.onRouterEvent(schema);
                    return;
                }
            }
        }
    }

}
