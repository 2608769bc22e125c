// Stand-in for the video editor engine's remux input: one source of a remux task.
package com.kwai.video.editorsdk2;

public class RemuxTaskInputParams {
}
