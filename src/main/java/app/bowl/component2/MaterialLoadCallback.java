/*
 * Result callback for a material load: either a failure message, or materials keyed by Long.
 */
package app.bowl.component2;

import com.kuaishou.bowl.data.center.data.model.MaterialMap;

import java.util.Map;

public interface MaterialLoadCallback {
    void onFailed(String message);

    void onMaterialsReady(Map<Long, MaterialMap> materials);
}
