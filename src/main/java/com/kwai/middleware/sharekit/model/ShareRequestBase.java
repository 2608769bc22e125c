/*
 * Abstract shape of a share request: five accessors, toBuilder, and a builder whose build() asks
 * PatchProxy first and otherwise calls autoBuild(). defaultRequest returns the ShareRequest
 * builder preloaded with a fresh random id, both flags false, share type 0 and a message with no
 * fields set, so callers only override what differs.
 */
package com.kwai.middleware.sharekit.model;

import com.google.auto.value.AutoValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.UUID;

@AutoValue
public abstract class ShareRequestBase {

    public abstract String getId();

    public abstract int getShareType();

    public abstract boolean isThroughSystemShare();

    public abstract boolean isOnlyClientShare();

    public abstract ShareMessage getMessage();

    public static ShareRequestBaseBuilder defaultRequest() {
        Object proxyResult = PatchProxy.apply(null, null, ShareRequestBase.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (ShareRequestBaseBuilder) proxyResult;
        }
        // Each call creates a new random UUID string for the id. The message comes from
        // ShareMessage.builder(), so it carries only an empty extra map.
        return new ShareRequest.ShareRequestBuilder()
                .setId(UUID.randomUUID().toString())
                .setThroughSystemShare(false)
                .setOnlyClientShare(false)
                .setShareType(0)
                .setMessage(ShareMessage.builder().build());
    }

    public abstract ShareRequestBaseBuilder toBuilder();

    @AutoValue.Builder
    public static abstract class ShareRequestBaseBuilder {
        public abstract ShareRequestBaseBuilder setId(String id);
        public abstract ShareRequestBaseBuilder setShareType(int shareType);
        public abstract ShareRequestBaseBuilder setThroughSystemShare(boolean throughSystemShare);
        public abstract ShareRequestBaseBuilder setOnlyClientShare(boolean onlyClientShare);
        public abstract ShareRequestBaseBuilder setMessage(ShareMessage message);

        public abstract ShareRequestBase autoBuild();

        /**
         * For a ShareRequestBuilder, autoBuild throws IllegalStateException that names every
         * required field never set.
         */
        public ShareRequestBase build() {
            Object proxyResult = PatchProxy.apply(null, this, ShareRequestBaseBuilder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ShareRequestBase) proxyResult;
            }
            return autoBuild();
        }
    }
}
