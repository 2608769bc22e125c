// Live player SDK (outside code): one quality (resolution) a live stream offers, as the player lists them.
package com.kwai.video.waynelive.quality;

public class LiveQualityItem {
}
