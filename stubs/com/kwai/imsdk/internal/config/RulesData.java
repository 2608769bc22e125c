// Outside code (the IM SDK's resource rules): the default rule, the rules by type and the backup rules of each type.
package com.kwai.imsdk.internal.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class RulesData {
    @SerializedName("defaultRule")
    public ResourceRule mDefaultRule;
    @SerializedName("rules")
    public List<ResourceRule> mRules;
    @SerializedName("backupRules")
    public Map<Integer, List<ResourceRule>> mBackupRules;
}
