/*
 * Immutable AutoValue media payload for a remote video, made of a URL and a duration. builder()
 * presets the duration and leaves url to the caller. get() takes the payload out of a ShareMessage
 * after checking its type.
 */
package com.kwai.middleware.sharekit.model;

import com.google.auto.value.AutoValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.Preconditions2;

@AutoValue
public abstract class ShareVideo implements ShareMediaData {
    public static final long serialVersionUID = 4276054788180304307L;
    
    public abstract String url();

    public abstract int duration();

    public static ShareVideoBuilder builder() {
        Object result = PatchProxy.apply(null, null, ShareVideo.class, "2");
        if (result != PatchProxyResult.class) {
            return (ShareVideoBuilder) result;
        }
        // Only the duration gets a default, Integer.MAX_VALUE. url is not nullable, so the
        // generated build() fails until setUrl is called.
        return new AutoValue_ShareVideo.Builder()
                .setDuration(Integer.MAX_VALUE);
    }

    public abstract ShareVideoBuilder toBuilder();

    public static ShareVideo get(ShareMessage message) {
        Object result = PatchProxy.applyOneRefs(message, null, ShareVideo.class, "1");
        if (result != PatchProxyResult.class) {
            return (ShareVideo) result;
        }
        ShareMediaData mediaMetaData = message.mediaMetaData();
        // A message with no payload, or with another payload type, is rejected before the cast.
        Preconditions2.checkArgument(mediaMetaData instanceof ShareVideo, "mediaMetaData must instance of ShareVideo");
        return (ShareVideo) mediaMetaData;
    }

    @AutoValue.Builder
    public static abstract class ShareVideoBuilder {

        public abstract String getUrl();
        
        public abstract ShareVideoBuilder setUrl(String url);

        public abstract ShareVideoBuilder setDuration(int duration);

        public abstract ShareVideo build();
    }
}
