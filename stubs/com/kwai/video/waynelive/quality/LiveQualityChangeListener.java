// Live player SDK (outside code): told when the live stream's quality changes. The app's code only passes it on.
package com.kwai.video.waynelive.quality;

public interface LiveQualityChangeListener {
}
