/*
 * Builds a view from untyped view data within the given Android Context.
 */
package app.render2;

import android.content.Context;

public interface ViewCreator {
    void createView(Object viewData, Context context);
}
