/*
 * Gson model of the global logic unit config: the units, a map from unit key to the events that
 * trigger it, and two page-config maps.
 */
package com.kuaishou.bowl.core.logicunit.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.bowl.data.center.data.model.page.logicunit.LogicUnitData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GlobalLogicUnitsConfig implements Serializable {


    public static final long serialVersionUID = 1784821566815465484L;
    @SerializedName("logicUnits")
    public List<LogicUnitData> logicUnits;

    /**
     * Keys are compared with LogicUnitData.key in GlobalAppManager.triggerUnitsByKey; a key that
     * names no unit in logicUnits triggers nothing.
     */
    @SerializedName("triggerConfig")
    public Map<String, TriggerType> triggerConfig;

    @SerializedName("routerPageConfig")
    public Map<String, List<String>> routerPageConfig;

    @SerializedName("logPageConfig")
    public Map<String, List<String>> logPageConfig;

}
