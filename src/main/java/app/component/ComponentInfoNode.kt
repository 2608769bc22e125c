/*
 * Data record of a component's name, type, instance, page code and view. label and selected lie
 * outside equals and copy.
 */
package app.component

import android.view.View

data class ComponentInfoNode(
    val componentName: String,
    val componentType: String,
    val instanceId: String?,
    val pageCode: String?,
    val view: View?
) {
    var label: String? = null
    var selected = false
}
