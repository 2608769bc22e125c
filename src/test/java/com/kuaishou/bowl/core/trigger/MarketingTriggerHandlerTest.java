/*
 * Places one marketing rule straight into the shared BowlCore data center and triggers a page
 * through MarketingTriggerHandler, collecting what its callback receives. The rule's single
 * enter-live condition has an empty sub-condition list. The test expects that condition to add
 * nothing while the success callback still runs once with an empty list. tearDown clears the data
 * center, because it is a singleton that would carry the rule into later tests.
 */
package com.kuaishou.bowl.core.trigger;

import static org.junit.Assert.assertEquals;

import com.kuaishou.bowl.core.BowlCore;
import com.kuaishou.bowl.core.util.Constants;
import com.kuaishou.bowl.data.center.data.model.BowlData;
import com.kuaishou.bowl.data.center.data.model.marketing.EventCondition;
import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRule;
import com.kuaishou.bowl.data.center.data.model.marketing.RuleEventModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.trigger.TriggerCallback;

@RunWith(RobolectricTestRunner.class)
public class MarketingTriggerHandlerTest {

    @After
    public void tearDown() {
        BowlCore.getInstance().dataCenter.bowlData = null;
    }

    @Test
    public void enterLiveConditionWithNoSubConditionsIsSkippedAndCallbackStillRuns() {
        RuleEventModel.Condition condition = new RuleEventModel.Condition();
        condition.eventType = Constants.ENTER_LIVE_EVENT;
        condition.eventParam = new EventCondition();
        // The list is empty but not null: the condition exists yet has nothing to check.
        condition.eventParam.conditionList = new ArrayList<>();
        MarketingRule rule = new MarketingRule();
        rule.ruleSource = Constants.PREM_TYPE;
        rule.ruleEventInfo = new RuleEventModel();
        rule.ruleEventInfo.conditionList.add(condition);
        BowlData data = new BowlData();
        data.marketingRuleDatas = Collections.singletonList(rule);
        BowlCore.getInstance().dataCenter.bowlData = data;

        final List<List<TriggerResult>> calls = new ArrayList<>();
        // Only the callback's results are checked; the other arguments are fixed inputs.
        new MarketingTriggerHandler().triggerPage("PREM", "hash", null, null, new TriggerCallback() {
            @Override
            public void onSuccess(List<TriggerResult> results) {
                calls.add(results);
            }

            @Override
            public void onFailed() {
            }
        }, "Link");

        // One call with an empty list shows the skipped condition neither stopped the callback nor
        // added a result.
        assertEquals(1, calls.size());
        assertEquals(0, calls.get(0).size());
    }
}
