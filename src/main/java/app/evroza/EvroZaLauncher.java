package app.evroza;

import androidx.fragment.app.Fragment;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.pagedy.PagedyManager;
import com.kuaishou.pagedy.callback.PageDyListener;
import com.kuaishou.pagedy.callback.PageDyLoadCallback;

import live.watch.PageConfig;

/**
 * Starts an EvroZa page in a fragment: the page-dynamic manager renders it, and a failure reaches
 * the listener as a component error.
 */
public final class EvroZaLauncher {

    private EvroZaLauncher() {
    }

    public static void launch(Fragment fragment, PageConfig config, PageDyListener listener) {
        PagedyManager.getInstance().renderPage(fragment, config, new PageDyLoadCallback() {
            @Override
            public void onLoadSuccess(Component component, boolean enableLoadMore, boolean hasMoreData) {
            }

            @Override
            public void onLoadFailed(Component component, int containerHashCode, Throwable error) {
                if (listener != null) {
                    listener.onComponentError(component, containerHashCode, error);
                }
            }
        });
    }
}
