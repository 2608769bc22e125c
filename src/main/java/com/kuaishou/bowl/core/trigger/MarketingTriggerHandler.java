/*
 * Turns marketing rules held by BowlCore into trigger results. Only rules from the PREM_TYPE
 * source are used, and only their ENTER_LIVE_EVENT conditions whose first sub-condition is tagged
 * DELAY. Each such condition yields a TriggerResult wrapping the whole rule. A delay of zero, or
 * one that cannot be parsed, puts the result in the batch delivered at the end; a non-zero delay
 * starts a one-shot RxJava timer that delivers the result alone. Pending timers are kept in
 * disposables so that onDestroy can cancel them.
 */
package com.kuaishou.bowl.core.trigger;

import com.kuaishou.bowl.core.BowlCore;
import com.kuaishou.bowl.core.util.Constants;
import com.kuaishou.bowl.data.center.data.model.marketing.EventCondition;
import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRule;
import com.kuaishou.bowl.data.center.data.model.marketing.RuleEventModel;

import app.bowl.log.SuperBowlLog;
import app.bowl.util.NumberParser;
import app.util5.MapUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.trigger.BaseTrigger;
import app.trigger.TriggerCallback;

/**
 * @功能描述: 营销规则触发
 */
public class MarketingTriggerHandler extends BaseTrigger {

    /**
     * Entries are removed only by onDestroy's clear, so the list grows by one for each delayed
     * result.
     */
    public final List<Disposable> disposables = new ArrayList<>();

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then each pending timer is disposed, and then the list is
        // emptied.
        super.onDestroy();
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }

    @Override
    public void triggerPage(String pageName, String pageHashCode, Map<String, Object> activityParams, final List<Integer> resourceTypes, final TriggerCallback callback, String from) {
        //获取MarketingRule
        List<MarketingRule> marketingRules = BowlCore.getInstance().getMarketingRules();
        // With no rules, only onFailed is called. Otherwise onSuccess is always called at the end,
        // even with an empty list.
        if (marketingRules == null || marketingRules.size() == 0) {
            callback.onFailed();
            return;
        }
        final List<TriggerResult> paramsList = new ArrayList<>();
        for (MarketingRule marketingRule : marketingRules) {
            if (Constants.PREM_TYPE.equals(marketingRule.ruleSource)) {
                for (RuleEventModel.Condition condition : marketingRule.ruleEventInfo.conditionList) {
                    if (!Constants.ENTER_LIVE_EVENT.equals(condition.eventType)) {
                        continue;
                    }
                    //如果参数不符合规范，则跳过
                    if (condition.eventParam == null || condition.eventParam.conditionList == null || condition.eventParam.conditionList.isEmpty()) {
                        continue;
                    }
                    // Only the first sub-condition decides whether the rule is delay-triggered;
                    // the rest are not read.
                    EventCondition.SubCondition subCondition = condition.eventParam.conditionList.get(0);
                    if (subCondition != null && subCondition.tagName.equals(Constants.DELAY)) {
                        final TriggerResult param = new TriggerResult();
                        param.resourceCode = Constants.MARKETING_FAKE_NAME;
                        param.resourceType = 0;
                        param.materialItem = marketingRule;
                        param.hasPendant = true;
                        param.triggerTypeName = getTriggerType();
                        param.currentPage = pageName;
                        param.eventType = pageHashCode;
                        param.materialIdText = marketingRule.ruleId;
                        // 处理延迟启动
                        int time = NumberParser.parseIntOr(subCondition.values[0].toString(), 0);
                        if (time != 0) {
                            // Observable.timer runs on RxJava's computation scheduler by default
                            // and emits once. The callback therefore runs off the calling thread,
                            // with a new single-item list separate from the immediate batch.
                            final Disposable disposable = Observable.timer(time, TimeUnit.SECONDS)
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long v) {
                                            List<TriggerResult> paramsList = new ArrayList<>();
                                            paramsList.add(param);
                                            callback.onSuccess(paramsList);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            // Timer errors are only logged, with an empty data
                                            // map, and the callback is not told.
                                            SuperBowlLog.errorWithData("MarketingTrigger excute error",
                                                    MapUtils.toMap(
                                                            new String[]{},
                                                            new String[]{}
                                                    ));
                                        }
                                    });
                            disposables.add(disposable);
                        } else {
                            paramsList.add(param);
                        }
                    }
                }
            }
        }
        // The immediate batch is delivered here, before any delayed result, so one call can lead
        // to several onSuccess calls.
        callback.onSuccess(paramsList);
    }

    @Override
    public String getTriggerType() {
        // This name is stored as triggerTypeName on every result.
        return "marketing_trigger";
    }
}
