/*
 * Supplies an optional view and key; LayoutSpec falls back on the key.
 */
package view

import android.view.View

interface ViewSource {
    val view:View?
    val key:String?
}
