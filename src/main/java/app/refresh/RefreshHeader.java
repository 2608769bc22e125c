/*
 * Declares a refresh header that builds its view from an optional context and reacts to reset and
 * release.
 */
package app.refresh;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

public interface RefreshHeader {

    View createView(@Nullable Context parent);

    void reset();

    void onRelease();
}
