// Audio engine SDK (outside code): told of the audio frames that the engine captures or plays. The app's code only passes it on.
package com.kwai.video.stannis.observers;

public interface AudioFrameObserver {
}
