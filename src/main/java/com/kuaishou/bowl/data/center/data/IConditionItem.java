/*
 * Contract for a condition entry exposing its id, token, version and rule matcher info.
 */
package com.kuaishou.bowl.data.center.data;

import com.kuaishou.bowl.data.center.data.model.RuleMatcherInfo;

public interface IConditionItem {
    String getId();

    RuleMatcherInfo getRuleMatcherModel();

    String getToken();

    String getVersion();
}
