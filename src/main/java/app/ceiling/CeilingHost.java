/*
 * Abstraction over a scrolling list host: an optional ceiling container, the first visible adapter
 * position, and RecyclerView scroll listener registration.
 */
package app.ceiling;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public interface CeilingHost {
    @Nullable
    ViewGroup getCeilingContainer();

    int getFirstVisiblePosition();

    void addScrollListener(RecyclerView.OnScrollListener listener);

    void removeScrollListener(RecyclerView.OnScrollListener listener);
}
