// Stand-in for the video editor engine's remux modes (the engine defines them; none is named by
// the app's code).
package com.kwai.video.editorsdk2;

public enum RemuxTaskMode {
}
