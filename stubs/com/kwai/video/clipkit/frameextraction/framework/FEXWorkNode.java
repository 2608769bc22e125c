// Stand-in for the clip engine's frame-extraction node contract: a node that is told to work when the node before it is done.
package com.kwai.video.clipkit.frameextraction.framework;

public interface FEXWorkNode {
    void notifyWork(FEXError error, FEXCancelDecider cancelDecider);
}
