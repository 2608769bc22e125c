// Stands in for the player SDK's debug-plugin report hook (outside code); callers only hand it to the
// debug overlay.
package com.kwai.player.debuginfo;

/** Receives what the player's debug plugin reports. */
public interface OnPluginReportListener {
}
