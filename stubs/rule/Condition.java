// Stand-in for the link rule engine's condition type: one kind of test a link rule can make.
package rule;

import com.kuaishou.link.model.ConditionInfo;

public interface Condition {

    /** The condition kind this test handles, e.g. "version" or "time". */
    String getType();

    /** Whether the condition holds for the request at the time, device and URL. */
    boolean matches(ConditionInfo conditionInfo, long timeStamp, String deviceId, String url);
}
