// Stands in for the live player engine's signal keys (outside code); callers only pass one on.
package com.kwai.video.waynelive;

/** A key of a signal sent to the live player. */
public class LiveSignalKeyList {
}
