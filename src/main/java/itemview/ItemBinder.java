/*
 * Provides a static bindItem entry point that takes an ItemView and a View.
 */
package itemview;

import android.view.View;

public final class ItemBinder {

    public static void bindItem(ItemView itemView, View view) {
    }

}
