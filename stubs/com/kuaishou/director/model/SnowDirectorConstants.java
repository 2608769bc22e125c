// Stand-in for the live-stream director SDK's constants: how several streams are mixed into one picture.
package com.kuaishou.director.model;

public final class SnowDirectorConstants {
    private SnowDirectorConstants() {
    }

    /** The mixed picture: its layout description, size, frame rate and how many terminals share it. */
    public static class DirectorMixMode {
        public final String layout;
        public final int width;
        public final int height;
        public final int frameRate;
        public final int terminalPartitionNum;

        public DirectorMixMode(String layout, int width, int height, int frameRate, int terminalPartitionNum) {
            this.layout = layout;
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.terminalPartitionNum = terminalPartitionNum;
        }
    }
}
