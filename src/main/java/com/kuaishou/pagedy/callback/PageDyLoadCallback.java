package com.kuaishou.pagedy.callback;

import com.kuaishou.bowl.core.component.Component;

/** Result of rendering a whole page: the root component, or why it failed. */
public interface PageDyLoadCallback {

    void onLoadSuccess(Component component, boolean enableLoadMore, boolean hasMoreData);

    void onLoadFailed(Component component, int containerHashCode, Throwable error);
}
