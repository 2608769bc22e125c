// Paged-list library (outside code): what a list's refresh is run through; listeners hear when a refresh starts, succeeds or fails.
package refresh;

import com.kuaishou.merchant.core.mvp.recycler.component.RefreshListener;

public interface RefreshController {

    void addListener(RefreshListener listener);

    void removeListener(RefreshListener listener);

    /** Starts a refresh; returns whether it could not start (one is already running). */
    boolean refresh(boolean force);
}
