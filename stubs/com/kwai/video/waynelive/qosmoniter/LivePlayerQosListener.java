// Stands in for the live player engine's qos monitor listener (outside code); the engine never calls it here.
package com.kwai.video.waynelive.qosmoniter;

/** Told the qos of a live player. */
public interface LivePlayerQosListener {
}
