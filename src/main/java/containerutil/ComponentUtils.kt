package containerutil

import com.kuaishou.bowl.core.component.Component

/**
 * Reads of a component's page data for the dynamic page containers.
 */
object ComponentUtils {

    /** The style map the page data gives the component; null without a component or data. */
    @JvmStatic
    fun getStyle(component: Component?): Map<String, Any>? = component?.componentData?.style
}
