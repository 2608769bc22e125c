/*
 * Gson-serializable event payload carrying a subtype, a page name and the page hash code as a
 * string; all three fields may be null.
 */
package com.kuaishou.bowl.core.trigger;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BehaviorTriggerEvent implements Serializable {
    public static final long serialVersionUID = 7966301659541563971L;
    @Nullable
    @SerializedName("subType")
    public String subType;

    @Nullable
    @SerializedName("pageName")
    public String pageName;

    @Nullable
    @SerializedName("pageHashCode")
    public String pageHashCode;
}
