/*
 * Carries the grouped material items given to a MatchCallback, together with the task that
 * produced them, its page name and its enabled flag.
 */
package app.match;

import com.kuaishou.link.model.MaterialDataItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchResult {
    public Map<Integer, Map<String, List<MaterialDataItem>>> materials = new HashMap<>();
    public String pageName;
    public boolean enabled;
    public MatchTask task;

    public static MatchResult create(MatchTask task, Map<Integer, Map<String, List<MaterialDataItem>>> materials,
                                     boolean enabled) {
        MatchResult result = new MatchResult();
        result.materials = materials;
        result.task = task;
        // A null task gives an empty page name; the materials map is stored as passed in, not
        // copied.
        result.pageName = task == null ? "" : task.getPageName();
        result.enabled = enabled;
        return result;
    }
}
