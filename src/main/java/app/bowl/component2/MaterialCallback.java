/*
 * Callback pair for materials: one receives resource holder groups keyed by string, the other
 * receives materials keyed by Long together with a parameter map.
 */
package app.bowl.component2;

import com.kuaishou.bowl.data.center.data.model.MaterialMap;

import dynamic.component.ResourceItemHolder;

import java.util.Map;

public interface MaterialCallback {
    void onMaterialGroupsLoaded(Map<String, ResourceItemHolder> groups);

    void onMaterialsLoaded(Map<Long, MaterialMap> materials, Map<String, Object> params);
}
