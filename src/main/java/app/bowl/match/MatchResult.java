package app.bowl.match;

import androidx.annotation.Nullable;

import app.link.MatchTask;

import com.kuaishou.bowl.data.center.data.IConditionItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The outcome of matching a dynamic page's materials: per trigger type, the matched condition
 * items of each resource, and whether the result covers (replaces) what is shown.
 */
public class MatchResult extends app.result.MatchResult {

    public final Map<Integer, Map<String, List<IConditionItem>>> resultMap;
    public final boolean coverFlag;
    @Nullable
    public final MatchTask task;

    public MatchResult(@Nullable MatchTask task, @Nullable Map<Integer, Map<String, List<IConditionItem>>> resultMap, boolean coverFlag) {
        super(task == null ? null : task.getPageName());
        this.task = task;
        this.resultMap = resultMap != null ? resultMap : Collections.emptyMap();
        this.coverFlag = coverFlag;
    }

    public static MatchResult create(@Nullable MatchTask task, @Nullable Map<Integer, Map<String, List<IConditionItem>>> resultMap, boolean coverFlag) {
        return new MatchResult(task, resultMap, coverFlag);
    }
}
