/*
 * Stores Int.MAX_VALUE under a RecyclerView's RECOVER_POSITION tag.
 */
package app.evroza.scroll

import androidx.recyclerview.widget.RecyclerView
import tags.ComponentTags

fun RecyclerView.markRecoverPositionInvalid() {
    this.setTag(ComponentTags.RECOVER_POSITION, Int.MAX_VALUE)
}
