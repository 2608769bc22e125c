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
}
