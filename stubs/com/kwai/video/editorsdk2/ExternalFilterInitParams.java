// Stand-in for the video editor engine's external filter set-up parameters (the engine hands them to
// a filter when its GL context is ready).
package com.kwai.video.editorsdk2;

public class ExternalFilterInitParams {
    private final int width;
    private final int height;

    public ExternalFilterInitParams(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
