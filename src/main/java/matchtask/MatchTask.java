/*
 * Builds MatchTask objects from a PageResponse by copying its page name, its source code (as
 * pageId), its page data and its last trigger type. When the response is null, the strings fall
 * back to "" and pageData to null. create also stores a caller-supplied conditions map and matched
 * flag. fromResponse keeps the fresh empty conditions map and sets matched to false. Both
 * factories log the resulting trigger type.
 */
package matchtask;

import com.kuaishou.bowl.data.center.data.IConditionItem;
import com.kuaishou.bowl.data.center.data.model.PageData;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bowl.log.SuperBowlLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import response.PageResponse;

public class MatchTask {

    public String pageName;

    public String pageId;

    public PageData pageData;

    public boolean matched;

    public String triggerType;

    /**
     * Starts as an empty map, so objects from fromResponse never hold null here; create overwrites
     * it with whatever map the caller passes.
     */
    public Map<Integer, Map<String, List<IConditionItem>>> conditions = new HashMap<>();
    public PageResponse response;

    public MatchTask() {
    }

    public static MatchTask create(PageResponse response, Map<Integer, Map<String, List<IConditionItem>>> conditions, boolean matched) {
        // The boolean matched is boxed to pass through applyThreeRefs; a non-sentinel result
        // short-circuits the normal construction.
        if (PatchProxy.isSupport(MatchTask.class)) {
            Object result = PatchProxy.applyThreeRefs(response, conditions, matched, null, MatchTask.class, "1");
            if (result != PatchProxyResult.class) {
                return (MatchTask) result;
            }
        }

        MatchTask match = new MatchTask();
        // Only the reference is stored, so later changes the caller makes to the map are visible
        // through this task.
        match.conditions = conditions;
        match.response = response;
        // With a null response the task ends up with pageName "", pageId "", pageData null and
        // triggerType "".
        match.pageName = response == null ? "" : response.getPageName();
        match.pageId = response == null ? "" : response.getSourceCode();
        match.pageData = response == null ? null : response.getPageData();
        match.matched = matched;
        match.triggerType = response != null ? response.getLastTriggerType() : "";
        // This runs even for a null response, logging the message with an empty trigger type.
        SuperBowlLog.info("MatchTaskResponse triggerType: " + match.triggerType);

        return match;
    }

    public static MatchTask fromResponse(PageResponse response) {
        Object result = PatchProxy.applyOneRefs(response, null, MatchTask.class, "2");
        if (result != PatchProxyResult.class) {
            return (MatchTask) result;
        }

        MatchTask match = new MatchTask();
        match.response = response;
        match.pageName = response == null ? "" : response.getPageName();
        match.pageId = response == null ? "" : response.getSourceCode();
        match.pageData = response != null ? response.getPageData() : null;
        // Set explicitly, so a task built from a response alone is always reported as unmatched.
        match.matched = false;
        match.triggerType = response != null ? response.getLastTriggerType() : "";
        SuperBowlLog.info("MatchTaskResponse triggerType: " + match.triggerType);
        return match;
    }
}
