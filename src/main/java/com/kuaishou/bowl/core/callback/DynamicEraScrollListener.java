package com.kuaishou.bowl.core.callback;

/** Told how far the dynamic page's list has scrolled (pixels from the top). */
public interface DynamicEraScrollListener {
    void onScrolled(int scrollY);
}
