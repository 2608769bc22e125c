package com.kuaishou.bowl.core.live;

/** Where a live component's data came from. */
public enum ComponentDataSource {
    /** The personal agreement request. */
    AGREEMENT,
    /** A live-room signal. */
    SIGNAL,
    /** The local cache. */
    CACHE
}
