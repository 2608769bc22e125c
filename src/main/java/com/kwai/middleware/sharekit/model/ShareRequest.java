/*
 * Concrete, immutable share request made of an id, a share type number, two mode flags and the
 * ShareMessage to send. It implements the accessors of ShareRequestBase and gives value-based
 * toString, equals and hashCode. Its nested builder keeps fields in boxed form so that autoBuild
 * can tell which ones were never set. ShareRequestBase.defaultRequest and toBuilder both hand out
 * this builder, so requests they produce pass through autoBuild's check for required fields. Each
 * method first gives PatchProxy a chance to supply the result.
 */
package com.kwai.middleware.sharekit.model;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class ShareRequest extends ShareRequestBase {

    public final String requestId;
    public final int shareType;
    public final boolean throughSystemShare;
    public final boolean onlyClientShare;
    public final ShareMessage message;

    /**
     * Stores its arguments with no null checks. Only the builder rejects a null id or message.
     */
    public ShareRequest(String requestId, int shareType, boolean throughSystemShare, boolean onlyClientShare,
            ShareMessage shareMessage) {
        this.requestId = requestId;
        this.shareType = shareType;
        this.throughSystemShare = throughSystemShare;
        this.onlyClientShare = onlyClientShare;
        this.message = shareMessage;
    }

    @Override
    public String getId() {
        return requestId;
    }

    @Override
    public int getShareType() {
        return shareType;
    }

    @Override
    public boolean isThroughSystemShare() {
        return throughSystemShare;
    }

    @Override
    public boolean isOnlyClientShare() {
        return onlyClientShare;
    }

    @Override
    public ShareMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        Object proxyResult = PatchProxy.apply(null, this, ShareRequest.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return "ShareRequest{"
                + "id=" + requestId + ", "
                + "shareType=" + shareType + ", "
                + "throughSystemShare=" + throughSystemShare + ", "
                + "onlyClientShare=" + onlyClientShare + ", "
                + "message=" + message
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        Object proxyResult = PatchProxy.applyOneRefs(o, this, ShareRequest.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (o == this) {
            return true;
        }
        // Accepts any ShareRequestBase and reads the other side through its accessors, so this
        // equals another implementation that holds the same five values. requestId and message are
        // dereferenced here, so both must be non-null on this side.
        if (o instanceof ShareRequestBase) {
            ShareRequestBase that = (ShareRequestBase) o;
            return (this.requestId.equals(that.getId()))
                    && (this.shareType == that.getShareType())
                    && (this.throughSystemShare == that.isThroughSystemShare())
                    && (this.onlyClientShare == that.isOnlyClientShare())
                    && (this.message.equals(that.getMessage()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, ShareRequest.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Multiplies by 1000003 and XORs in each of the five fields in turn, starting from 1.
        // Booleans contribute 1231 or 1237, the same values Boolean.hashCode uses. The fields
        // match those compared in equals, so equal requests hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= requestId.hashCode();
        h$ *= 1000003;
        h$ ^= shareType;
        h$ *= 1000003;
        h$ ^= throughSystemShare ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= onlyClientShare ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= message.hashCode();
        return h$;
    }


    @Override
    public ShareRequestBaseBuilder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ShareRequest.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (ShareRequestBaseBuilder) proxyResult;
        }
        // The copying builder starts with every field filled, so autoBuild succeeds even if no
        // setter is called.
        return new ShareRequestBuilder(this);
    }

    public static final class ShareRequestBuilder extends ShareRequestBase.ShareRequestBaseBuilder {
        /**
         * Boxed types let null mean "not yet set", which autoBuild checks. The primitive setters
         * autobox into these fields.
         */
        public String requestId;
        public Integer shareType;
        public Boolean throughSystemShare;
        public Boolean onlyClientShare;
        public ShareMessage message;

        public ShareRequestBuilder() {
        }

        /**
         * Copies all five values from any ShareRequestBase. The message reference itself is kept,
         * not duplicated.
         */
        public ShareRequestBuilder(ShareRequestBase source) {
            this.requestId = source.getId();
            this.shareType = source.getShareType();
            this.throughSystemShare = source.isThroughSystemShare();
            this.onlyClientShare = source.isOnlyClientShare();
            this.message = source.getMessage();
        }

        @Override
        public ShareRequestBaseBuilder setId(String requestId) {
            Object proxyResult = PatchProxy.applyOneRefs(requestId, this, ShareRequestBuilder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ShareRequestBaseBuilder) proxyResult;
            }
            // Rejects null at once, so requestId is null at build time only when setId was never
            // called.
            if (requestId == null) {
                throw new NullPointerException("Null id");
            }
            this.requestId = requestId;
            return this;
        }

        @Override
        public ShareRequestBaseBuilder setShareType(int shareType) {
            // The setters that take primitives check PatchProxy.isSupport before asking for a
            // replacement result, then store the value, which cannot be null.
            if (PatchProxy.isSupport(ShareRequestBuilder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(shareType, this, ShareRequestBuilder.class, "2");
                if (proxyResult != PatchProxyResult.class) {
                    return (ShareRequestBaseBuilder) proxyResult;
                }
            }
            this.shareType = shareType;
            return this;
        }

        @Override
        public ShareRequestBaseBuilder setThroughSystemShare(boolean throughSystemShare) {
            if (PatchProxy.isSupport(ShareRequestBuilder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(throughSystemShare, this, ShareRequestBuilder.class, "3");
                if (proxyResult != PatchProxyResult.class) {
                    return (ShareRequestBaseBuilder) proxyResult;
                }
            }
            this.throughSystemShare = throughSystemShare;
            return this;
        }

        @Override
        public ShareRequestBaseBuilder setOnlyClientShare(boolean onlyClientShare) {
            if (PatchProxy.isSupport(ShareRequestBuilder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(onlyClientShare, this, ShareRequestBuilder.class, "4");
                if (proxyResult != PatchProxyResult.class) {
                    return (ShareRequestBaseBuilder) proxyResult;
                }
            }
            this.onlyClientShare = onlyClientShare;
            return this;
        }

        @Override
        public ShareRequestBaseBuilder setMessage(ShareMessage message) {
            Object proxyResult = PatchProxy.applyOneRefs(message, this, ShareRequestBuilder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ShareRequestBaseBuilder) proxyResult;
            }
            if (message == null) {
                throw new NullPointerException("Null message");
            }
            this.message = message;
            return this;
        }

        @Override
        public ShareRequestBase autoBuild() {
            Object proxyResult = PatchProxy.apply(null, this, ShareRequestBuilder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ShareRequestBase) proxyResult;
            }
            // Collects the name of every unset field so that one exception lists them all.
            // Example: a builder given only setId and setMessage fails with "Missing required
            // properties: shareType throughSystemShare onlyClientShare".
            String missing = "";
            if (this.requestId == null) {
                missing += " id";
            }
            if (this.shareType == null) {
                missing += " shareType";
            }
            if (this.throughSystemShare == null) {
                missing += " throughSystemShare";
            }
            if (this.onlyClientShare == null) {
                missing += " onlyClientShare";
            }
            if (this.message == null) {
                missing += " message";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing here cannot throw, because every boxed field was just checked for null.
            return new ShareRequest(
                    this.requestId,
                    this.shareType,
                    this.throughSystemShare,
                    this.onlyClientShare,
                    this.message);
        }
    }

}
