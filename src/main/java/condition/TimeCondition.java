/*
 * Time condition: matches compares the current clock in milliseconds with values from a
 * ConditionInfo under the operator EQ, GE, LE or BETWEEN. The operator text is first turned into a
 * small code, then one branch parses the values it needs and compares. An unknown operator,
 * missing values, or BETWEEN with a single value all give false.
 */
package condition;

import utility.NumberParser;

import com.kuaishou.link.model.ConditionInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import rule.Condition;

public class TimeCondition implements Condition {
    @Override
    public String getType() {
        return "time";
    }

    @Override
    public boolean matches(ConditionInfo conditionInfo, long timeStamp, String deviceId, String url) {
        // When PatchProxy supports this class and returns anything other than the PatchProxyResult
        // marker, that Boolean is returned in place of the body's result.
        if (PatchProxy.isSupport(TimeCondition.class)) {
            Object obj = PatchProxy.applyFourRefs(conditionInfo, Long.valueOf(timeStamp), deviceId, url, this, TimeCondition.class, "1");
            if (obj != PatchProxyResult.class) {
                return ((Boolean) obj).booleanValue();
            }
        }
        if (conditionInfo.values == null || conditionInfo.values.length < 1) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        String str = conditionInfo.conditionOperator;
        char c = 65535;
        // conditionOperator must be non-null, because a switch on a null String throws
        // NullPointerException; an unlisted operator leaves c at its start value, which no branch
        // accepts, so the result is false.
        switch (str) {
            case "EQ":
                c = 0;
                break;
            case "GE":
                c = 1;
                break;
            case "LE":
                c = 2;
                break;
            case "BETWEEN":
                c = 3;
                break;
            default:
                break;
        }
        if (c == 0) {
            // EQ only matches when the clock reads that exact millisecond.
            return currentTime == NumberParser.parseLong(conditionInfo.values[0].toString(), 0);
        }
        if (c == 1) {
            return currentTime >= NumberParser.parseLong(conditionInfo.values[0].toString(), 0);
        } else if (c == 2) {
            return currentTime <= NumberParser.parseLong(conditionInfo.values[0].toString(), 0);
        } else if (c != 3) {
            return false;
        } else {
            if (conditionInfo.values.length < 2) {
                return false;
            }
            long start = NumberParser.parseLong(conditionInfo.values[0].toString(), 0);
            long end = NumberParser.parseLong(conditionInfo.values[1].toString(), 0);
            // Both bounds are inclusive: with values 1000 and 2000, a clock reading of 1000, 1500
            // or 2000 matches, while 999 or 2001 does not.
            if (currentTime < start || currentTime > end) {
                return false;
            }
            return true;
        }
    }
}
