// Stand-in for the web engine's media player factory contract: the engine asks the app for a player per video element.
package com.kuaishou.webkit.extension.media;

import androidx.annotation.Nullable;

public interface KsMediaPlayerFactory {

    /** What the page asked for: the video type and its playback options. */
    final class CreateParams {
        @Nullable private final String type;
        private final boolean transparent;
        private final boolean accurateSeek;
        private final int startTime;
        private final int endTime;
        private final int loopCount;
        @Nullable private final String extras;

        public CreateParams(@Nullable String type, boolean transparent, boolean accurateSeek,
                int startTime, int endTime, int loopCount, @Nullable String extras) {
            this.type = type;
            this.transparent = transparent;
            this.accurateSeek = accurateSeek;
            this.startTime = startTime;
            this.endTime = endTime;
            this.loopCount = loopCount;
            this.extras = extras;
        }

        @Nullable
        public String type() {
            return type;
        }

        public boolean transparent() {
            return transparent;
        }

        public boolean accurateSeek() {
            return accurateSeek;
        }

        public int startTime() {
            return startTime;
        }

        public int endTime() {
            return endTime;
        }

        public int loopCount() {
            return loopCount;
        }

        @Nullable
        public String extras() {
            return extras;
        }
    }

    /** A live stream the page asked for. */
    final class CreateLiveParams {
        @Nullable private final String src;
        @Nullable private final String extras;

        public CreateLiveParams(@Nullable String src, @Nullable String extras) {
            this.src = src;
            this.extras = extras;
        }

        @Nullable
        public String src() {
            return src;
        }

        @Nullable
        public String extras() {
            return extras;
        }
    }

    @Nullable
    IKsMediaPlayer create();

    @Nullable
    IKsMediaPlayer create(@Nullable CreateParams createParams);

    @Nullable
    IKsMediaPlayer createLive(@Nullable CreateLiveParams createLiveParams);
}
