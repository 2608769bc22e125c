/*
 * Contract for one pluggable condition check: getTagName is its registration key, and
 * matchCondition returns pass flag plus failure reason.
 */
package app.bowl.trigger;

import android.util.Pair;

import com.kuaishou.bowl.data.center.data.model.ConditionInfo;

/**
 * 匹配每个规则
 */
public interface ConditionMatcher {
    String getTagName();

    Pair<Boolean, String> matchCondition(ConditionInfo conditionInfo, long itemId, String dy, String version);
}
