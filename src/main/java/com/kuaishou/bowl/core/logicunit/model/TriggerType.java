/*
 * Gson model of one unit's triggers: page names for page-log events under "log" and names matched
 * against onRouterEvent under "router".
 */
package com.kuaishou.bowl.core.logicunit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TriggerType implements Serializable {
    public static final long serialVersionUID = 5128297311157877285L;
    @SerializedName("log")
    public List<String> logTrigger;

    @SerializedName("router")
    public List<String> routerTrigger;
}
