/*
 * Declares the refresh lifecycle a pull-to-refresh view reports: start and completion, pull and
 * release phases, drag progress, and a refresh offset.
 */
package app.refresh;

import app.bowl.component2.ConfigHolder;

/**
 * A pull-to-refresh view layer interface.
 */
public interface PullToRefreshView extends ConfigHolder {

    boolean isRefreshing();

    void refreshStart();

    void refreshComplete();

    void pullToRefresh();

    void releaseToRefresh();

    void pullProgress(float scale, float dy, boolean byUser);

    int getRefreshOffset();

}
