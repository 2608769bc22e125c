package com.kwai.page.component.load;

/**
 * Whether a page component has been loaded; only the component builder observes it.
 */
public enum LoadState {
    UNLOAD,
    LOAD,
}
