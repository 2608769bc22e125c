/*
 * Tracks, for one component in a scrolling list, whether it has scrolled above the host's first
 * visible item, and tells a RelatedViewListener to show or hide the related component at each
 * crossing. Both scroll callbacks rerun updateVisibility. The fresh and hidden flags remember the
 * last decision, so the listener is called only on a change unless fresh or entering forces a
 * call.
 */
package app.ceiling;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.evroza.container.showactionn.RelatedViewListener;
import com.kwai.robust.PatchProxy;

public class CeilingScrollListener extends RecyclerView.OnScrollListener {
    public Component component = null;
    public CeilingHost host = null;

    public ViewGroup ceilingContainer = null;
    /**
     * fresh is true until the first decision and again after release, so the next update always
     * calls show or hide whatever the last state was.
     */
    public boolean fresh = true;
    public boolean hidden = true;
    public RelatedViewListener listener = null;

    public void updateVisibility(boolean entering) {
        if (PatchProxy.isSupport(CeilingScrollListener.class) && PatchProxy.applyVoidOneRefs(entering, this, CeilingScrollListener.class, "3")) {
            return;
        }
        // Nothing happens until both component and host are assigned.
        if (component == null || host == null)
            return;

        // Show the related view once the component has scrolled above the first visible item,
        // hide it again when the component is back in the visible range.
        if ((fresh || hidden || entering) && component.getAdapterPosition() <
                host.getFirstVisiblePosition()) {
            // Example: a component at position 2 with first visible 5 shows once; later scrolls
            // skip both branches until the first visible position drops to 2 or below, which
            // hides.
            fresh = false;
            hidden = false;
            if (listener != null) {
                listener.show(ceilingContainer, component.relatedComponent);
            }
        } else if ((fresh || !hidden || entering) &&
                component.getAdapterPosition() >= host.getFirstVisiblePosition()) {
            hidden = true;
            fresh = false;
            if (listener != null) {
                listener.hide(ceilingContainer, component.relatedComponent);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int scrollState) {
        if (PatchProxy.isSupport(CeilingScrollListener.class) && PatchProxy.applyVoidTwoRefs(recyclerView, scrollState, this, CeilingScrollListener.class, "2")) {
            return;
        }
        // entering is false here, so scroll events alone never repeat a show or hide already made.
        updateVisibility(false);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(CeilingScrollListener.class) && PatchProxy.applyVoidThreeRefs(recyclerView, dx, dy, this, CeilingScrollListener.class, "1")) {
            return;
        }
        updateVisibility(false);
    }


    /**
     * Resets the flags to their initial state but keeps listener, so new component and host fields
     * can be assigned and used again.
     */
    public void release() {
        component = null;
        host = null;
        fresh = true;
        hidden = true;
        ceilingContainer = null;
    }
}
