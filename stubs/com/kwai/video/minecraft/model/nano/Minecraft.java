// Stand-in for the video editor engine's "minecraft" model (native-backed in the engine): the
// model types the app's code names.
package com.kwai.video.minecraft.model.nano;

public interface Minecraft {

    /** Cut-out (matting) settings of a thumbnail request. */
    final class YKitCutoutParam {
    }

    /** The bounding box of a clip on screen, as the engine reports it. */
    final class BoxInfo {
    }

    /** A repost's export settings (size and frame rate) that the engine computes. */
    final class Repost {
    }

    /** One audio/video clip of an asset, as the engine models it. */
    final class KSAVClip {
    }

    /** A size in pixels. */
    final class Size {
        public int width;
        public int height;

        public int width() {
            return width;
        }

        public int height() {
            return height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** How an image is cropped before use: the kept rectangle, in pixels. */
    final class CropOptions {
        public int left;
        public int top;
        public int width;
        public int height;
    }
}
