// Stands in for the live-stream player engine's controller (not rebuilt here); no stream is ever
// played, callers only hold and pass it.
package com.kwai.video.waynelive;

/** Controls one live player. */
public class LivePlayerController {
}
