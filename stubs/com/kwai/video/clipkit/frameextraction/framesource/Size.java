// Stand-in for the clip engine's frame size value (width and height in pixels) used by frame extraction.
package com.kwai.video.clipkit.frameextraction.framesource;

public class Size {
    /** Not final: a size is worked out in place (for example normalized to a short side). */
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
