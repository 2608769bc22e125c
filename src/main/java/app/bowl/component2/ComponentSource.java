/*
 * Source contract: fetchComponent returns a component response for a key and params, and isReady
 * is a readiness flag.
 */
package app.bowl.component2;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;

import java.util.Map;

public interface ComponentSource {
    public PageComponentResponse fetchComponent(String key, Map<String, Object> params);

    boolean isReady();
}
