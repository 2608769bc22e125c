/*
 * Evaluates the rule conditions of each trigger result in a page match task and hands the matched
 * materials on. Checks are pluggable: registerMatcher stores a ConditionMatcher under its tag
 * name, and matchCondition looks each condition up by tagName, so matchers must be registered
 * before match runs. match builds one ConditionRule per non-null trigger result, groups the
 * passing materials by resource type and resource code, logs a success and failure summary, then
 * calls onMatchFinished and dispatchMatched in that order. dispatchMatched asks the server when
 * any matched result has a pendant and otherwise dispatches the grouped materials directly.
 */
package app.bowl.trigger;

import android.util.Pair;

import app.bowl.report.BowlReportHelper;
import app.bowl.util.NumberParser;
import app.link.ConditionRule;
import app.link.MatchTask;
import app.link.PageListener;
import app.link.PageMatchTask;
import app.troubleshooting.TsManager;

import com.kuaishou.bowl.core.trigger.TriggerResult;
import com.kuaishou.bowl.core.trigger.factory.TriggerType;
import com.kuaishou.bowl.core.util.StageReporter;
import com.kuaishou.bowl.data.center.data.IConditionItem;
import com.kuaishou.bowl.data.center.data.model.ConditionInfo;
import com.kuaishou.bowl.data.center.data.model.TriggerTiming;
import com.kuaishou.bowl.event.utils.StageName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import live.watch.MaterialListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TriggerMatcher {
    /**
     * 匹配每个条件
     */
    public final Map<String, ConditionMatcher> matchersByTag = new HashMap<>();

    /**
     * 注册匹配器
     */
    public void registerMatcher(final ConditionMatcher matcher) {
        // When PatchProxy reports that it handled the call, the method returns at once; the same
        // early-return guard opens the other methods here.
        if (PatchProxy.applyVoidOneRefs(matcher, this, TriggerMatcher.class, "1")) {
            return;
        }
        // A second matcher with the same tag name replaces the first, since the map keeps one
        // entry per key.
        this.matchersByTag.put(matcher.getTagName(), matcher);
    }

    /**
     * Yields the values of the task's triggerResultMap when the task is a MatchTask, and null for
     * any other PageMatchTask.
     */
    public Collection<TriggerResult> getTriggerResults(PageMatchTask task) {
        Object proxyResult = PatchProxy.applyOneRefs(task, this, TriggerMatcher.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Collection) proxyResult;
        }
        return task instanceof MatchTask ? ((MatchTask)task).triggerResultMap.values() : null;
    }

    /**
     * Runs the whole match for one task; from and dy are passed through to condition checks,
     * reporting and dispatch, and from equal to LiveWatchDy changes which stages are reported.
     */
    public void match(
            PageMatchTask task,
            PageListener pageListener,
            String from,
            String dy,
            MaterialListener materialListener
    ) {
        if (PatchProxy.isSupport(TriggerMatcher.class)
                && PatchProxy.applyVoid(
                        new Object[]{task, pageListener, from, dy, materialListener},
                        this,
                        TriggerMatcher.class,
                        "4"
                )) {
            return;
        }
        TsManager.getInstance().logNodeWithExtra(task.getPageName(), "匹配", "匹配开始", (Map)null);
        // Only matched results that have a pendant; these go to onMatchFinished.
        List<TriggerResult> triggerResults = new ArrayList<>(); //有浮标的
        // Every matched result, pendant or not; this whole list is sent to the server when
        // hasPendent ends up true.
        List<TriggerResult> matchResults = new ArrayList<>(); //匹配的
        // resourceType to its material map, filled only for matched results with a pendant.
        Map<Integer, Map<String, List<IConditionItem>>> pendentResults = new HashMap<>();
        // Delay value to resourceType to material map, filled only for matched results without a
        // pendant; the delay comes from getDelay.
        Map<Integer, Map<Integer, Map<String, List<IConditionItem>>>> pendentResultsWithDelay = new HashMap<>();
        // resourceType to resource code (or local_stay) to matched materials; the inner maps are
        // the same objects stored in the two maps above.
        Map<Integer, Map<String, List<IConditionItem>>> allMatchResults = new HashMap<>();
        // One rule per non-null trigger result, passed or failed, for the summary log.
        List<ConditionRule> conditionRules = new ArrayList<>();
        List<String> triggerTypeList = TriggerType.getTypes();
        boolean hasConditionAction = false;
        boolean hasPendent = false;

        // Null entries are skipped entirely: no start report and no rule, so they never appear in
        // the summary.
        for(TriggerResult triggerResult : this.getTriggerResults(task)) {
            if (triggerResult != null) {
                this.reportMatchStart(from, triggerResult, triggerTypeList);
                // Every checked result's rule is kept, so the summary lists failures as well as
                // successes.
                ConditionRule conditionRule = this.matchCondition(triggerResult.materialItem, from, dy);
                conditionRules.add(conditionRule);
                if (conditionRule.enabled) {
                    // 获取触发类型下的所有素材
                    matchResults.add(triggerResult);
                    // Created on first use per resourceType; all matched results of one type share
                    // this inner map.
                    Map<String, List<IConditionItem>> allTipMap = allMatchResults.get(triggerResult.resourceType);
                    if (allTipMap == null) {
                        allTipMap = new HashMap<>();
                        allMatchResults.put(triggerResult.resourceType, allTipMap);
                    }

                    // 获取资源下的所有素材
                    List<IConditionItem> tipList = (List)allTipMap.get(
                            "pageLeave".equals(triggerResult.triggerTypeName) ? "local_stay" : triggerResult.resourceCode);
                    // pageLeave results are filed under local_stay instead of their resource code,
                    // so two pageLeave results with codes A and B land in one list, while other
                    // trigger types get one list per code.
                    if (tipList == null) {
                        tipList = new ArrayList<>();
                        if ("pageLeave".equals(triggerResult.triggerTypeName)) { // 默认停留触发
                            allTipMap.put("local_stay", tipList);
                        } else {
                            allTipMap.put(triggerResult.resourceCode, tipList);
                        }
                    }
                    tipList.add(triggerResult.materialItem);
                    // Works as an OR over the loop: results with pendant true then false leave it
                    // true; the final value picks server request versus direct dispatch.
                    if (!hasPendent) { // 避免被设置成False了，依赖于浮标顺序
                        hasPendent = triggerResult.hasPendant;
                    }
                    // A single matched result with skipTrace is enough to set the flag for the
                    // whole task.
                    if (triggerResult.skipTrace) {
                        hasConditionAction = true;
                    }

                    if (triggerResult.hasPendant) {
                        triggerResults.add(triggerResult);

                        // Stores the shared inner map, so this entry also holds non-pendant
                        // materials of the same resourceType, including ones added later in the
                        // loop.
                        pendentResults.put(triggerResult.resourceType, allTipMap);
                    } else {
                        // Results without a pendant are bucketed by delay; delays 0, 500, 0 give
                        // two buckets, and the 0 bucket keeps its resource types in insertion
                        // order.
                        int delay = getDelay(triggerResult);
                        Map<Integer, Map<String, List<IConditionItem>>> resultsMap =
                                pendentResultsWithDelay.get(delay);
                        if (resultsMap == null) {
                            resultsMap = new LinkedHashMap<>();
                            pendentResultsWithDelay.put(delay, resultsMap);
                        }
                        resultsMap.put(triggerResult.resourceType, allTipMap);
                    }
                }
            }
        }

        // 上报规则匹配结果
        reportMatchResults(task.getPageName(), conditionRules);

        // Receives the pendant and delay groupings before dispatch; its body in this class is
        // empty, so they have effect only where a subclass overrides it.
        onMatchFinished(
                dy,
                task,
                from,
                triggerResults,
                pendentResults,
                pendentResultsWithDelay,
                hasConditionAction,
                materialListener
        );

        // allMatchResults is passed as the pendentResults parameter, so direct dispatch carries
        // every matched material, not only pendant ones.
        dispatchMatched(
                task,
                hasPendent,
                matchResults,
                allMatchResults,
                from,
                pageListener,
                dy,
                materialListener
        );
    }

    /**
     * Hook between grouping and dispatch; this class does nothing with its arguments.
     */
    public void onMatchFinished(
            String dy,
            PageMatchTask task,
            String from,
            List<TriggerResult> triggerResults,
            Map<Integer, Map<String, List<IConditionItem>>> pendentResults,
            Map<Integer, Map<Integer, Map<String, List<IConditionItem>>>> pendentResultsWithDelay,
            boolean hasConditionAction,
            MaterialListener materialListener
    ) {

    }

    /**
     * Requires a MatchTask, since task is cast without a check. The callback is set first so
     * either path below can report to pageListener.
     */
    public void dispatchMatched(
            PageMatchTask task,
            boolean hasPendent,
            List<TriggerResult> matchResults,
            Map<Integer, Map<String, List<IConditionItem>>> pendentResults,
            String from,
            PageListener pageListener,
            String dy,
            MaterialListener materialListener
    ) {
        if (PatchProxy.isSupport(TriggerMatcher.class)
                && PatchProxy.applyVoid(
                        new Object[]{task, hasPendent, matchResults, pendentResults, from, pageListener, dy, materialListener},
                        this,
                        TriggerMatcher.class,
                        "3"
                )) {
            return;
        }
        ((MatchTask)task).setCallback(pageListener);
        // True sends the full matched list with from to the server; false dispatches the already
        // grouped map.
        if (hasPendent) { // 上报Server
            ((MatchTask)task).requestServer(matchResults, from);
        } else {
            ((MatchTask)task).dispatchSuccess(pendentResults);
        }
    }

    /**
     * Reports a start stage only for results whose triggerTypeName is in triggerTypeList. From
     * LiveWatchDy always reports pendant_match_start; other sources report link_match_start except
     * for marketing_trigger, so from "feed" with type marketing_trigger reports nothing.
     */
    public final void reportMatchStart(String from, TriggerResult triggerResult, List<String> triggerTypeList) {
        if (PatchProxy.applyVoidThreeRefs(from, triggerResult, triggerTypeList, this, TriggerMatcher.class, "5")) {
            return;
        }

        if (triggerResult != null && triggerResult.triggerTypeName != null) {
            if (triggerTypeList != null && triggerTypeList.contains(triggerResult.triggerTypeName)) {
                if ("LiveWatchDy".equals(from)) {
                    StageReporter.reportTrigger(StageName.pendant_match_start, triggerResult, from);
                } else if (!triggerResult.triggerTypeName.equals("marketing_trigger")) {
                    StageReporter.reportTrigger(StageName.link_match_start, triggerResult, from);
                }

            }
        }
    }

    /**
     * Reads the delay entry of the timing's triggerParam, with 0 as the parseIntOr fallback. Gives
     * 0 when timing or triggerParam is missing or independentRequest is set: delay "300" yields
     * 300 with independentRequest false and 0 with it true.
     */
    public final int getDelay(TriggerResult triggerResult) {
        Object proxyResult = PatchProxy.applyOneRefs(triggerResult, this, TriggerMatcher.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number)proxyResult).intValue();
        }

        if (triggerResult != null && triggerResult.timing != null) {
            final TriggerTiming triggerTiming = triggerResult.timing;
            if (triggerTiming.triggerParam != null && !triggerTiming.independentRequest) {
                return NumberParser.parseIntOr(triggerTiming.triggerParam.get("delay"), 0);
            }
        }

        return 0;
    }

    /**
     * 按规则匹配素材条件
     */
    public ConditionRule matchCondition(IConditionItem item, String from, String dy) {
        // Builds one ConditionRule for item: label is its id, enabled says whether it passed and
        // value carries joined failure reasons. A null item gets a bare ConditionRule with none of
        // these filled in. Conditions run in list order and combine by logicalOperator: AND stops
        // at the first failure, OR at the first pass, and with any other operator all run and the
        // last evaluated matcher decides.
        Object proxyResult = PatchProxy.applyThreeRefs(item, from, dy, this, TriggerMatcher.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (ConditionRule)proxyResult;
        }
        if (item == null) {
            return new ConditionRule();
        } else {
            ConditionRule matchModel = new ConditionRule();
            matchModel.condition = item;
            matchModel.label = item.getId();
            // Starts as passed, so an item whose conditions all have unregistered tags passes.
            matchModel.enabled = true;
            StringBuilder sb = new StringBuilder();
            // 有匹配信息的才能匹配
            if (item.getRuleMatcherModel() != null && item.getRuleMatcherModel().conditionList != null) {
                for (ConditionInfo condition : item.getRuleMatcherModel().conditionList) {
                    ConditionMatcher matcher = matchersByTag.get(condition.tagName);
                    // A condition whose tag has no matcher leaves enabled as the previous step set
                    // it; under OR, such a condition placed first makes the item pass at once,
                    // because enabled is still true.
                    if (matcher != null) {
                        try {
                            // The item id must parse as a long; a non-numeric id, any exception
                            // from the matcher, or a null pair or null first is caught below and
                            // counts as a failure with no reason added.
                            Pair<Boolean, String> pair = matcher.matchCondition(
                                    condition,
                                    Long.parseLong(item.getId()),
                                    dy,
                                    item.getVersion()
                            );
                            matchModel.enabled = pair.first;
                            if (!pair.first) {
                                // Failure reasons are joined with commas: reasons a then b give
                                // "a,b".
                                if (sb.toString().equals("")) {
                                    // 初始化赋值
                                    sb = new StringBuilder(pair.second);
                                } else {
                                    sb.append(",");
                                    sb.append(pair.second);
                                }
                            }
                        } catch (Exception e) {
                            matchModel.enabled = false;
                        }
                    }

                    // AND over pass, fail, pass stops at the second condition with value set to
                    // its reason.
                    if ("AND".equals(item.getRuleMatcherModel().logicalOperator) &&
                            !matchModel.enabled) {
                        // 逻辑与，只要有一个不匹配值，那么就未匹配成功
                        matchModel.value = sb.toString();
                        break;
                    } else if ("OR".equals(item.getRuleMatcherModel().logicalOperator) &&
                            matchModel.enabled) {
                        // 逻辑或，只要有一个匹配值，那么就匹配成功
                        matchModel.value = "";
                        // Under OR a pass clears reasons gathered from earlier failures: fail(a)
                        // then pass gives enabled true and an empty value.
                        break;
                    }
                }
                // Covers loops that ran to the end: OR with every condition failing gives all
                // reasons joined, and other operators keep the last result.
                if (!matchModel.enabled) {
                    matchModel.value = sb.toString();
                }
            } else {
                // An item without rule data or a condition list stays enabled and carries this
                // marker as its value.
                matchModel.value = "no ruleMatchInfo";
            }
            // Only passes from LiveWatchDy are reported here; failures and other sources report
            // nothing.
            if (matchModel.enabled && "LiveWatchDy".equals(from)) {
                // 成功才上报
                BowlReportHelper.reportMatch(item.getId(), 1, "", from);
            }
            return matchModel;
        }
    }

    /**
     * Logs one summary node per task: labels of passing rules under successIds and, for failing
     * ones, the label followed by a failure-reason tag and its value under failedIds. Nothing is
     * logged for a null or empty list.
     */
    public final void reportMatchResults(String pageName, List<ConditionRule> conditionRules) {
        if (!PatchProxy.applyVoidTwoRefs(pageName, conditionRules, this, TriggerMatcher.class, "6")) {
            if (conditionRules != null && conditionRules.size() != 0) {
                Map<String, Object> extra = new HashMap();
                List<String> eligibleIds = new ArrayList();
                List<String> ineligibleIds = new ArrayList();

                for (ConditionRule conditionRule : conditionRules) {
                    if (conditionRule.enabled) {
                        eligibleIds.add(conditionRule.label);
                    } else {
                        ineligibleIds.add(conditionRule.label + " 失败原因: " + conditionRule.value);
                    }
                }

                extra.put("successIds", eligibleIds);
                extra.put("failedIds", ineligibleIds);
                TsManager.getInstance().logNodeWithExtra(pageName, "匹配", "匹配完成", extra);
            }
        }
    }

    public TriggerMatcher() {
    }
}
