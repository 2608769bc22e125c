// Stands in for the live player engine's low-qos reason (outside code); callers only pass it on.
package com.kwai.video.waynelive.qosmoniter;

/** Why a live player's qos was judged low. */
public class QosLowReason {
}
