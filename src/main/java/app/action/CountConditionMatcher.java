package app.action;

import android.util.Pair;

import app.bowl.trigger.ConditionMatcher;

import com.kuaishou.bowl.data.center.data.model.ConditionInfo;

/**
 * Matches a rule on how often an action happened to a material: the rule's operator compares the
 * count with its first value (e.g. "lt" 3 matches while the material was shown fewer than 3 times).
 */
public abstract class CountConditionMatcher implements ConditionMatcher {

    /** The counted action (see {@link ActionCounter}). */
    protected abstract String action();

    /** The subject whose count the rule is about; the material id by default. */
    protected String subject(long itemId, String dy) {
        return String.valueOf(itemId);
    }

    @Override
    public Pair<Boolean, String> matchCondition(ConditionInfo conditionInfo, long itemId, String dy, String version) {
        if (conditionInfo == null || conditionInfo.values == null || conditionInfo.values.length == 0) {
            return new Pair<>(true, "");
        }
        long expected;
        try {
            expected = (long) Double.parseDouble(String.valueOf(conditionInfo.values[0]));
        } catch (NumberFormatException e) {
            return new Pair<>(false, getTagName() + ": bad value");
        }
        int count = ActionCounter.count(action(), subject(itemId, dy));
        boolean matched = compare(conditionInfo.operator, count, expected);
        return new Pair<>(matched, matched ? "" : getTagName() + ":" + count + " " + conditionInfo.operator + " " + expected);
    }

    static boolean compare(String operator, long actual, long expected) {
        if (operator == null) {
            return actual == expected;
        }
        switch (operator.toLowerCase(java.util.Locale.US)) {
            case ">":
            case "gt":
                return actual > expected;
            case ">=":
            case "gte":
            case "ge":
                return actual >= expected;
            case "<":
            case "lt":
                return actual < expected;
            case "<=":
            case "lte":
            case "le":
                return actual <= expected;
            case "!=":
            case "ne":
                return actual != expected;
            default:
                return actual == expected;
        }
    }
}
