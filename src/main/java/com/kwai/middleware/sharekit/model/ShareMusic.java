/*
 * Immutable AutoValue media payload for a music share, made of a URL and a duration. builder()
 * presets only the duration, so build() still needs setUrl. get() extracts the payload from a
 * ShareMessage after checking its type.
 */
package com.kwai.middleware.sharekit.model;

import com.google.auto.value.AutoValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.Preconditions2;

@AutoValue
public abstract class ShareMusic implements ShareMediaData {
    public static final long serialVersionUID = -7533922559302513487L;
    
    public abstract String url();

    public abstract int duration();

    public static ShareMusicBuilder builder() {
        Object result = PatchProxy.apply(null, null, ShareMusic.class, "2");
        if (result != PatchProxyResult.class) {
            return (ShareMusicBuilder) result;
        }
        // Only the duration gets a default, Integer.MAX_VALUE. url is not nullable, so the
        // generated build() fails until setUrl is called.
        return new AutoValue_ShareMusic.Builder()
                .setDuration(Integer.MAX_VALUE);
    }

    public abstract ShareMusicBuilder toBuilder();

    public static ShareMusic get(ShareMessage message) {
        Object result = PatchProxy.applyOneRefs(message, null, ShareMusic.class, "1");
        if (result != PatchProxyResult.class) {
            return (ShareMusic) result;
        }
        // A null payload, or one of another type, fails the instanceof check before the cast.
        ShareMediaData mediaMetaData = message.mediaMetaData();
        Preconditions2.checkArgument(mediaMetaData instanceof ShareMusic, "mediaMetaData must instance of ShareAudio");
        return (ShareMusic) mediaMetaData;
    }

    @AutoValue.Builder
    public static abstract class ShareMusicBuilder {

        /**
         * Lets code read the URL set so far before calling build().
         */
        public abstract String getUrl();
        
        public abstract ShareMusicBuilder setUrl(String url);

        public abstract ShareMusicBuilder setDuration(int duration);

        public abstract ShareMusic build();
    }
}
