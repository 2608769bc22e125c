/*
 * Enumerates page lifecycle events, from data preload through the render stages to destruction,
 * plus ON_ANY.
 */
package com.kwai.horae;

public enum Horae$Event {
    ON_PAGE_PRELOAD_DATA,
    ON_PAGE_PRELOAD_RESOURCE,
    ON_PAGE_RENDER_BEGIN,
    ON_PAGE_RENDER_END,
    ON_PAGE_RENDER_IDLE,
    ON_PAGE_CREATE,
    ON_PAGE_DESTROY,
    ON_ANY
}
