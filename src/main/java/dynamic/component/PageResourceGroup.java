/*
 * Wraps each non-null ResourceItem of one page in a ResourceItemHolder, keyed as in the input map.
 */
package dynamic.component;

import com.kuaishou.bowl.data.center.data.model.ResourceItem;
import com.kwai.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PageResourceGroup {
    public Map<String, ResourceItemHolder> resourceHolders;

    /**
     * A null map is ignored. resourceHolders is created lazily, so it stays null until the first
     * non-null map arrives; later calls add to it and replace entries that have the same key.
     */
    public void putResources(Map<String, ResourceItem> map) {
        if (PatchProxy.applyVoidOneRefs(map, this, PageResourceGroup.class, "1")) {
            return;
        }
        if (map == null) {
            return;
        }
        if (resourceHolders == null) {
            resourceHolders = new HashMap<>();
        }
        for (Map.Entry<String, ResourceItem> entry : map.entrySet()) {
            // Entries whose value is null are skipped rather than wrapped.
            if (entry != null && entry.getValue() != null && entry.getValue() != null) {
                resourceHolders.put(entry.getKey(), new ResourceItemHolder(entry.getValue()));
            }
        }
    }
}
