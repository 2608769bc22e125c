// Stand-in for the camera engine's crop-and-flip GL processor: it crops the frame to a normalised
// rectangle and may mirror it; mapPoint maps a point of the output frame back to the input frame.
package com.kwai.camerasdk.preprocess;

import com.kwai.camerasdk.models.Point;

import processor.ProcessorInterface;

public class CropAndFlipProcessor implements ProcessorInterface {
    public final long nativeProcessor;
    public float cropLeft = 0f;
    public float cropTop = 0f;
    public float cropWidth = 1f;
    public float cropHeight = 1f;
    public boolean flipHorizontal = false;

    public CropAndFlipProcessor(long nativeProcessor) {
        this.nativeProcessor = nativeProcessor;
    }

    @Override
    public long getNativeProcessor() {
        return nativeProcessor;
    }

    /** Points are normalised (0..1) in the output frame; the result is normalised in the input. */
    public Point mapPoint(Point point) {
        if (point == null) {
            return null;
        }
        float x = flipHorizontal ? 1f - point.getX() : point.getX();
        return Point.newBuilder()
                .setX(cropLeft + x * cropWidth)
                .setY(cropTop + point.getY() * cropHeight)
                .build();
    }
}
