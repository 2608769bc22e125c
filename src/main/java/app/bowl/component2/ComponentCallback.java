/*
 * Callback contract with an isEnabled flag and onComponentLoaded, which receives a key, a
 * parameter map and the component response.
 */
package app.bowl.component2;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;

import java.util.Map;

public interface ComponentCallback {
    boolean isEnabled();
    void onComponentLoaded(String key, Map<String, Object> params, PageComponentResponse response);
}
