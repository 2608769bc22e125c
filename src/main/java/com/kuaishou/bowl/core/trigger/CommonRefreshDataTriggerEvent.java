/*
 * Serializable payload naming a page and a trigger type for a data refresh event.
 */
package com.kuaishou.bowl.core.trigger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonRefreshDataTriggerEvent implements Serializable {
    public static final long serialVersionUID = -6867776328992597719L;

    @SerializedName("pageName")
    public String pageName;

    @SerializedName("triggerType")
    public String triggerType;

    /**
     * The empty constructor leaves both fields null, while the second sets both from its
     * arguments.
     */
    public CommonRefreshDataTriggerEvent() {
    }

    public CommonRefreshDataTriggerEvent(String pageName, String triggerType) {
        this.pageName = pageName;
        this.triggerType = triggerType;
    }
}
