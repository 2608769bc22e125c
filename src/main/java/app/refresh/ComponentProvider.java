package app.refresh;

import com.kuaishou.bowl.core.component.Component;

import java.util.List;
import java.util.Map;

/**
 * Provides components and params converter.
 */
public interface ComponentProvider {

    /**
     * Get all components.
     *
     * @return components
     */
    List<Component> getComponents();

    /**
     * Get the components the list shows, for display tracking; by default all components.
     *
     * @return displayed components
     */
    default List<Component> getDisplayChildren() {
        return getComponents();
    }

    /**
     * Convert params.
     *
     * @param params params by name
     * @return converted params
     */
    List<Object> convertParams(Map<String, List<String>> params);
}
