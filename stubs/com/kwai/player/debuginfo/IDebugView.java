// Stands in for the player SDK's debug overlay (outside code); callers only hand it to a controller.
package com.kwai.player.debuginfo;

/** A view that shows a player's debug information. */
public interface IDebugView {
}
