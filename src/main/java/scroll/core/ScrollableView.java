/*
 * Contract for a View that reports reaching its start or end edge.
 */
package scroll.core;

import android.view.View;

public interface ScrollableView {
    View getView();

    boolean isAtStart();

    boolean isAtEnd();
}
