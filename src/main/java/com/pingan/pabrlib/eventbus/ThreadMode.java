package com.pingan.pabrlib.eventbus;

/** Thread on which a subscriber method is called. */
public enum ThreadMode {
    /** On the posting thread. */
    POSTING,
    /** On the main thread; directly when posting from it. */
    MAIN,
    /** On the main thread, always queued. */
    MAIN_ORDERED,
    /** Off the main thread; directly when posting from a background thread. */
    BACKGROUND,
    /** On a pool thread of its own, always. */
    ASYNC
}
