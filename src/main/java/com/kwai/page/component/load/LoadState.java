package com.kwai.page.component.load;

/**
 * Whether a page component has been loaded; only the component builder observes it.
 */
public enum LoadState {
    UNLOAD,
    LOAD,
    /** The component is gone for good: its host destroys it. */
    DESTROY,
}
