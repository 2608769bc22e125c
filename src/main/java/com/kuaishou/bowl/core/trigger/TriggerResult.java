/*
 * Mutable holder for one triggered material, filled field by field by a trigger such as
 * SignalingTrigger and passed on through TriggerCallback.
 */
package com.kuaishou.bowl.core.trigger;

import com.kuaishou.bowl.data.center.data.IConditionItem;
import com.kuaishou.bowl.data.center.data.model.TriggerTiming;
import com.kuaishou.bowl.data.center.data.model.live.signal.SignalPendant;

public class TriggerResult {

    /**
     * Declared as IConditionItem; SignalingTrigger stores a MaterialDataItem here.
     */
    public IConditionItem materialItem;

    public TriggerTiming timing;
    public SignalPendant pendant;

    public String resourceCode;
    public int resourceType;

    public boolean needRandomCall;
    public int randomRange;

    public String triggerTypeName;

    public String token;
    public String currentPage;

    public boolean hasPendant;
    public String pendantCode;

    public String eventType;
    public String sessionId;
    public String materialIdText;
    public boolean skipTrace;

    /**
     * Holds one of the TriggerSource values; SignalingTrigger sets SIGNAL, which is 2.
     */
    public int source;

    public String renderType;

    public @interface TriggerSource {
        int PAGE_ENTER = 1;
        int SIGNAL = 2;
        int OTHER = 3;
    }
}
