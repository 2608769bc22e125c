/*
 * Immutable AutoValue description of a local video file and its duration, used as the media
 * payload of a ShareMessage. builder() presets both properties so that build() never fails for a
 * missing one. get() takes the payload out of a message and checks its type first.
 */
package com.kwai.middleware.sharekit.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

import util.Preconditions2;

@AutoValue
public abstract class ShareLocalVideo implements ShareMediaData {
    public static final long serialVersionUID = 1510839921898640645L;

    public abstract File file();

    public abstract int duration();

    /**
     * Reads the path from whatever File was stored, including the builder default when setFile was
     * never called.
     */
    public String filePath() {
        Object result = PatchProxy.apply(null, this, ShareLocalVideo.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return file().getAbsolutePath();
    }

    public static ShareLocalVideoBuilder builder() {
        Object result = PatchProxy.apply(null, null, ShareLocalVideo.class, "3");
        if (result != PatchProxyResult.class) {
            return (ShareLocalVideoBuilder) result;
        }
        // Defaults are a duration of Integer.MAX_VALUE and a File made from an empty path. Callers
        // replace them with setFile and setDuration.
        return new AutoValue_ShareLocalVideo.Builder()
                .setDuration(Integer.MAX_VALUE)
                .setFile(new File(""));
    }

    public abstract ShareLocalVideoBuilder toBuilder();

    public static ShareLocalVideo get(ShareMessage message) {
        Object result = PatchProxy.applyOneRefs(message, null, ShareLocalVideo.class, "1");
        if (result != PatchProxyResult.class) {
            return (ShareLocalVideo) result;
        }
        // A null payload also fails the instanceof check, so a message without a ShareLocalVideo
        // payload is rejected before the cast.
        ShareMediaData mediaMetaData = message.mediaMetaData();
        Preconditions2.checkArgument(mediaMetaData instanceof ShareLocalVideo,
                "mediaMetaData must instance of ShareLocalVideo");
        return (ShareLocalVideo) mediaMetaData;
    }

    @AutoValue.Builder
    public static abstract class ShareLocalVideoBuilder {

        /**
         * Lets code read the file set so far, for example to inspect it before calling build().
         */
        public abstract File getFile();

        public abstract ShareLocalVideoBuilder setFile(@NonNull File file);

        public abstract ShareLocalVideoBuilder setDuration(int duration);

        public abstract ShareLocalVideo build();
    }
}
