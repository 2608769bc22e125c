// Stand-in for the clip engine's frame size value (width and height in pixels) used by frame extraction.
package com.kwai.video.clipkit.frameextraction.framesource;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
