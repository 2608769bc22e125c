/*
 * Exposes one optional container view; implementations may return null, so callers must check.
 */
package app.container;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface ContainerViewProvider {
    @Nullable
    View getContainerView();
}
