// Stand-in for the video editor engine's "minecraft" model (native-backed in the engine): the
// model types the app's code names.
package com.kwai.video.minecraft.model.nano;

import androidx.annotation.Nullable;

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
        public String clipId = "";
        /** The media file the clip plays. */
        public String path = "";
        /** The part of the media file the clip plays; null for all of it. */
        @Nullable
        public com.kwai.video.minecraft.model.TimeRange sourceRange;

        public String clipId() {
            return clipId;
        }

        @Nullable
        public com.kwai.video.minecraft.model.TimeRange sourceRange() {
            return sourceRange;
        }
    }

    /** A span of the project timeline, in seconds, with its id. */
    final class Range {
        public long id;
        public double start;
        public double duration;

        public long id() {
            return id;
        }

        public double start() {
            return start;
        }

        public double duration() {
            return duration;
        }
    }

    /** A template clip: its type (1 for a template reference), what it refers to and the clips a user can replace. */
    final class TemplateClip {
        public int templateType;
        @Nullable
        public Object mediaReference;
        public KSAVClip[] replaceableClips = new KSAVClip[0];

        public int templateType() {
            return templateType;
        }

        /** A TemplateReference when templateType is 1. */
        @Nullable
        public Object mediaReference() {
            return mediaReference;
        }

        public KSAVClip[] replaceableClips() {
            return replaceableClips;
        }
    }

    /** The template a template clip refers to: the ranges of the timeline where its replaceable clips show. */
    final class TemplateReference {
        public Range[] visibleTimes = new Range[0];

        public Range[] visibleTimes() {
            return visibleTimes;
        }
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
