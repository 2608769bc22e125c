/*
 * Holds the logging context of a page. Its values are an optional Activity; the required entryTag,
 * identity and coPage flag; and an optional page type, page, category and params. Values are made
 * only by Builder.autoBuild, which names every unset required property in one exception, while
 * setEntryTag and setIdentity refuse null at once. toBuilder copies all eight values back into a
 * Builder so a changed copy can be built. equals and hashCode cover all eight fields.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;
import android.app.Activity;

/** Value implementation of {@link LogContext}, in the form the AutoValue processor generates. */
final class AutoValue_LogContext extends LogContext {
    @Nullable
    private final Activity activity;
    private final String entryTag;
    private final String identity;
    /**
     * A primitive here, but a nullable Boolean in Builder, where null marks it as not yet set.
     */
    private final boolean coPage;
    @Nullable
    private final String pageType;
    @Nullable
    private final String page;
    @Nullable
    private final String category;
    @Nullable
    private final String params;

    private AutoValue_LogContext(@Nullable Activity activity, String entryTag, String identity, boolean coPage, @Nullable String pageType, @Nullable String page, @Nullable String category, @Nullable String params) {
        this.activity = activity;
        this.entryTag = entryTag;
        this.identity = identity;
        this.coPage = coPage;
        this.pageType = pageType;
        this.page = page;
        this.category = category;
        this.params = params;
    }

    @Nullable
    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getEntryTag() {
        return entryTag;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public boolean isCoPage() {
        return coPage;
    }

    @Nullable
    @Override
    public String getPageType() {
        return pageType;
    }

    @Nullable
    @Override
    public String getPage() {
        return page;
    }

    @Nullable
    @Override
    public String getCategory() {
        return category;
    }

    @Nullable
    @Override
    public String getParams() {
        return params;
    }

    @Override
    public LogContextBuilder toBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return "LogContext{" + "activity=" + activity + ", " + "entryTag=" + entryTag + ", " + "identity=" + identity + ", " + "coPage=" + coPage + ", " + "pageType=" + pageType + ", " + "page=" + page + ", " + "category=" + category + ", " + "params=" + params + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LogContext)) {
            return false;
        }
        LogContext that = (LogContext) o;
        // entryTag and identity are compared without a null check because autoBuild guarantees
        // both. The nullable fields match when both sides are null or when they are equal. The
        // other object is read through its getters.
        return (activity == null ? that.getActivity() == null : activity.equals(that.getActivity()))
                && entryTag.equals(that.getEntryTag())
                && identity.equals(that.getIdentity())
                && coPage == that.isCoPage()
                && (pageType == null ? that.getPageType() == null : pageType.equals(that.getPageType()))
                && (page == null ? that.getPage() == null : page.equals(that.getPage()))
                && (category == null ? that.getCategory() == null : category.equals(that.getCategory()))
                && (params == null ? that.getParams() == null : params.equals(that.getParams()));
    }

    @Override
    public int hashCode() {
        // Starts from 1000003 and multiplies once before folding in the first field. After that,
        // for each field in order, it xors in the field's hash and multiplies by 1000003. A null
        // field adds 0, and coPage adds 1231 for true or 1237 for false, matching
        // Boolean.hashCode.
        int h = 1000003;
        h *= 1000003;
        h ^= activity == null ? 0 : activity.hashCode();
        h *= 1000003;
        h ^= entryTag.hashCode();
        h *= 1000003;
        h ^= identity.hashCode();
        h *= 1000003;
        h ^= coPage ? 1231 : 1237;
        h *= 1000003;
        h ^= pageType == null ? 0 : pageType.hashCode();
        h *= 1000003;
        h ^= page == null ? 0 : page.hashCode();
        h *= 1000003;
        h ^= category == null ? 0 : category.hashCode();
        h *= 1000003;
        h ^= params == null ? 0 : params.hashCode();
        return h;
    }

    static final class Builder extends LogContext.LogContextBuilder {
        @Nullable
        private Activity activity;
        @Nullable
        private String entryTag;
        @Nullable
        private String identity;
        /**
         * Boxed so that null can mean setCoPage was never called, which autoBuild then reports as
         * missing.
         */
        @Nullable
        private Boolean coPage;
        @Nullable
        private String pageType;
        @Nullable
        private String page;
        @Nullable
        private String category;
        @Nullable
        private String params;

        Builder() {
        }

        /**
         * Copies every value from an existing LogContext and boxes coPage on the way in. A builder
         * made this way already has all its required properties.
         */
        private Builder(LogContext source) {
            this.activity = source.getActivity();
            this.entryTag = source.getEntryTag();
            this.identity = source.getIdentity();
            this.coPage = source.isCoPage();
            this.pageType = source.getPageType();
            this.page = source.getPage();
            this.category = source.getCategory();
            this.params = source.getParams();
        }

        @Override
        public LogContext.LogContextBuilder setActivity(@Nullable Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public LogContext.LogContextBuilder setEntryTag(String entryTag) {
            // Rejects null here, so autoBuild's check for entryTag only catches a setter that was
            // never called.
            if (entryTag == null) {
                throw new NullPointerException("Null entryTag");
            }
            this.entryTag = entryTag;
            return this;
        }

        @Override
        public LogContext.LogContextBuilder setIdentity(String identity) {
            if (identity == null) {
                throw new NullPointerException("Null identity");
            }
            this.identity = identity;
            return this;
        }

        @Override
        public LogContext.LogContextBuilder setCoPage(boolean coPage) {
            this.coPage = coPage;
            return this;
        }

        @Override
        public LogContext.LogContextBuilder setPageType(@Nullable String pageType) {
            this.pageType = pageType;
            return this;
        }

        @Override
        public LogContext.LogContextBuilder setPage(@Nullable String page) {
            this.page = page;
            return this;
        }

        @Override
        public LogContext.LogContextBuilder setCategory(@Nullable String category) {
            this.category = category;
            return this;
        }

        @Override
        public LogContext.LogContextBuilder setParams(@Nullable String params) {
            this.params = params;
            return this;
        }

        /**
         * Throws when identity is unset instead of returning null. getPageType, by contrast,
         * returns null for an unset page type, since that property is optional.
         */
        @Override
        public String getIdentity() {
            if (identity == null) {
                throw new IllegalStateException("Property \"identity\" has not been set");
            }
            return identity;
        }

        @Override
        public String getPageType() {
            return pageType;
        }

        @Override
        public LogContext autoBuild() {
            // Collects all missing required names before failing. With only identity set, missing
            // grows to " entryTag" and then " entryTag coPage", and the message reads "Missing
            // required properties: entryTag coPage".
            String missing = "";
            if (entryTag == null) {
                missing += " entryTag";
            }
            if (identity == null) {
                missing += " identity";
            }
            if (coPage == null) {
                missing += " coPage";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // coPage is unboxed here, which cannot fail because the check above has already ruled
            // out null.
            return new AutoValue_LogContext(activity, entryTag, identity, coPage, pageType, page, category, params);
        }
    }
}
