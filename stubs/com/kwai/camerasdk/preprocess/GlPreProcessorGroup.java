// Stand-in for the camera engine's group of GL pre-processors, known to the pipeline by its native
// group handle.
package com.kwai.camerasdk.preprocess;

import processor.ProcessorInterface;

public class GlPreProcessorGroup implements ProcessorInterface {
    public final long nativeGroup;

    public GlPreProcessorGroup(long nativeGroup) {
        this.nativeGroup = nativeGroup;
    }

    public long getNativeGroup() {
        return nativeGroup;
    }

    @Override
    public long getNativeProcessor() {
        return nativeGroup;
    }
}
