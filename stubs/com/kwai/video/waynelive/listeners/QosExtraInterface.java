// Stands in for the live player engine's qos extra provider (outside code); the engine never asks it here.
package com.kwai.video.waynelive.listeners;

/** Adds the app's own fields to a live player's qos report. */
public interface QosExtraInterface {
}
