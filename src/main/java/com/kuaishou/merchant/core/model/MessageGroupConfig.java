/*
 * Gson model of message group settings: a result code and a list of groups. Each group has a name,
 * a group-level flag and its individual switches, and each switch carries a name, a description,
 * an on state and a type.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageGroupConfig implements Serializable {
    public static final long serialVersionUID = -3891989790864559379L;

    @SerializedName("result")
    public int result;

    @SerializedName("data")
    public List<GroupDetail> data;

    /**
     * GroupDetail and ConfigDetail are inner classes, not static, so each instance holds a
     * reference to an enclosing MessageGroupConfig.
     */
    public class GroupDetail implements Serializable {
        public static final long serialVersionUID = 8310205314293945709L;

        @SerializedName("groupName")
        public String groupName;

        @SerializedName("groupConfig")
        public boolean groupConfig;

        @SerializedName("configs")
        public List<ConfigDetail> configs;
    }

    public class ConfigDetail implements Serializable {
        public static final long serialVersionUID = 5304123562409458954L;

        @SerializedName("configName")
        public String configName;

        @SerializedName("configDesc")
        public String configDesc;

        @SerializedName("on")
        public boolean on;

        @SerializedName("configType")
        public String configType;
    }
}
