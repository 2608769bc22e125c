// Stand-in for the clip engine's frame-extraction cancel contract: asked by each node, by its name, whether the work was cancelled.
package com.kwai.video.clipkit.frameextraction.framework;

public interface FEXCancelDecider {
    boolean shouldCancel(String cancelID);
}
