// Logging SDK (outside code): the log context a feed item carries, here its server stid.
package com.velbeno.gifshow.log.model;

/** The log context of one feed item; stidContainer is the stid the server gave it, or null. */
public class FeedLogCtx {
    public String stidContainer;
}
