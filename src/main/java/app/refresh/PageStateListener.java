package app.refresh;

import androidx.annotation.Nullable;

import com.kuaishou.pagedy.PagedyManager;

/**
 * Page state listener to notify
 */
public interface PageStateListener {

    /**
     * Called when page state changed.
     */
    void onStateChanged(boolean loading, boolean hasContent, @Nullable PagedyManager.State error);
}
