// Stands in for the live player engine's qos snapshot (outside code); callers only pass it on.
package com.kwai.player.qos;

/** One qos snapshot of a live player. */
public class KwaiQosInfo {
}
