/*
 * Contract for supplying a laid-out view for an adapter position and for dropping any views kept
 * for reuse.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewProvider {

    View obtainView(RecyclerView recyclerView, int position);

    void invalidate();
}
