package com.kuaishou.link;

/** The lifecycle step of a page that the link pipeline hears about. */
public enum ShowEvent {
    PAGE_ENTER,
    PAGE_RESUME,
    PAGE_PAUSE,
    PAGE_LEAVE
}
