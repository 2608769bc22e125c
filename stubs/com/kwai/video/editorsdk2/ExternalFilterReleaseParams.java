// Stand-in for the video editor engine's external filter release parameters (the engine hands them
// to a filter when its GL context goes away).
package com.kwai.video.editorsdk2;

public class ExternalFilterReleaseParams {
}
