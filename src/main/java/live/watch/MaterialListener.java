/*
 * Callback pair: loadMaterials gets materials keyed by Long with a MatchTask, and onFailed gets a
 * String.
 */
package live.watch;

import com.kuaishou.bowl.data.center.data.model.MaterialMap;

import java.util.Map;

import matchtask.MatchTask;

public interface MaterialListener {
    void loadMaterials(Map<Long, MaterialMap> map, MatchTask matchTask);

    void onFailed(String str);
}
