/*
 * Immutable value holding the twenty-one properties of an EventParams2. The private constructor is
 * reached through Builder.autoBuild, which first checks that the eight required properties are
 * set. equals and hashCode cover every property in the same order, so two instances with equal
 * values are equal and hash alike. toString prints all properties. The nested Builder keeps boxed
 * fields so that an unset property can be told apart from 0 or false.
 */
package app.melrodor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/** Value implementation of {@link EventParams2}, in the form the AutoValue processor generates. */
final class AutoValue_EventParams2 extends EventParams2 {
    @Nullable
    private final CommonParams pageInfo;
    @Nullable
    private final ClientContent.ContentPackage contentPackage;
    @Nullable
    private final ClientContent.ContentPackage parentContentPackage;
    @Nullable
    private final ClientContentWrapper.ContentWrapper contentWrapper;
    @Nullable
    private final String sessionId;
    private final long timestamp;
    @Nullable
    private final ClientEvent.ElementPackage elementPackage;
    @Nullable
    private final ClientEvent.ExpTagTrans expTagTrans;
    @Nullable
    private final ClientEvent.ExpTagTrans refExpTagTrans;
    @Nullable
    private final String pageUrl;
    private final int pageType;
    /**
     * page2 is the one required reference property; the constructor check means it is never null
     * on a built instance.
     */
    private final String page2;
    private final int category;
    @Nullable
    private final String secondaryPage;
    @Nullable
    private final String pageName;
    private final int eventTypeCode;
    private final int screenType;
    @Nullable
    private final String params;
    @Nullable
    private final String extra;
    private final boolean fromCache;
    private final int eventType;

    /**
     * Arguments arrive by position from autoBuild, so reordering parameters here without matching
     * autoBuild would silently swap same-typed values, for example the ints pageType and category.
     */
    private AutoValue_EventParams2(@Nullable CommonParams pageInfo, @Nullable ClientContent.ContentPackage contentPackage, @Nullable ClientContent.ContentPackage parentContentPackage, @Nullable ClientContentWrapper.ContentWrapper contentWrapper, @Nullable String sessionId, long timestamp, @Nullable ClientEvent.ElementPackage elementPackage, @Nullable ClientEvent.ExpTagTrans expTagTrans, @Nullable ClientEvent.ExpTagTrans refExpTagTrans, @Nullable String pageUrl, int pageType, String page2, int category, @Nullable String secondaryPage, @Nullable String pageName, int eventTypeCode, int screenType, @Nullable String params, @Nullable String extra, boolean fromCache, int eventType) {
        this.pageInfo = pageInfo;
        this.contentPackage = contentPackage;
        this.parentContentPackage = parentContentPackage;
        this.contentWrapper = contentWrapper;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.elementPackage = elementPackage;
        this.expTagTrans = expTagTrans;
        this.refExpTagTrans = refExpTagTrans;
        this.pageUrl = pageUrl;
        this.pageType = pageType;
        // This check repeats the one in setPage2, so no instance can hold a null page2 whichever
        // path reaches the constructor.
        if (page2 == null) {
            throw new NullPointerException("Null page2");
        }
        this.page2 = page2;
        this.category = category;
        this.secondaryPage = secondaryPage;
        this.pageName = pageName;
        this.eventTypeCode = eventTypeCode;
        this.screenType = screenType;
        this.params = params;
        this.extra = extra;
        this.fromCache = fromCache;
        this.eventType = eventType;
    }

    @Nullable
    @Override
    public CommonParams getPageInfo() {
        return pageInfo;
    }

    @Nullable
    @Override
    public ClientContent.ContentPackage getContentPackage() {
        return contentPackage;
    }

    @Nullable
    @Override
    public ClientContent.ContentPackage getParentContentPackage() {
        return parentContentPackage;
    }

    @Nullable
    @Override
    public ClientContentWrapper.ContentWrapper getContentWrapper() {
        return contentWrapper;
    }

    @Nullable
    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Nullable
    @Override
    public ClientEvent.ElementPackage getElementPackage() {
        return elementPackage;
    }

    @Nullable
    @Override
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        return expTagTrans;
    }

    @Nullable
    @Override
    public ClientEvent.ExpTagTrans getRefExpTagTrans() {
        return refExpTagTrans;
    }

    @Nullable
    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    /**
     * The NonNull return is backed by the constructor's null check on page2.
     */
    @NonNull
    @Override
    public String getPage2() {
        return page2;
    }

    @Override
    public int getCategory() {
        return category;
    }

    @Nullable
    @Override
    public String getSecondaryPage() {
        return secondaryPage;
    }

    @Nullable
    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public int getEventTypeCode() {
        return eventTypeCode;
    }

    @Override
    public int getScreenType() {
        return screenType;
    }

    @Nullable
    @Override
    public String getParams() {
        return params;
    }

    @Nullable
    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public boolean isFromCache() {
        return fromCache;
    }

    @Override
    public int getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        // Every property is printed in declaration order, nulls as "null", with nested packages
        // shown through their own toString.
        return "EventParams2{"
                + "pageInfo=" + pageInfo
                + ", contentPackage=" + contentPackage
                + ", parentContentPackage=" + parentContentPackage
                + ", contentWrapper=" + contentWrapper
                + ", sessionId=" + sessionId
                + ", timestamp=" + timestamp
                + ", elementPackage=" + elementPackage
                + ", expTagTrans=" + expTagTrans
                + ", refExpTagTrans=" + refExpTagTrans
                + ", pageUrl=" + pageUrl
                + ", pageType=" + pageType
                + ", page2=" + page2
                + ", category=" + category
                + ", secondaryPage=" + secondaryPage
                + ", pageName=" + pageName
                + ", eventTypeCode=" + eventTypeCode
                + ", screenType=" + screenType
                + ", params=" + params
                + ", extra=" + extra
                + ", fromCache=" + fromCache
                + ", eventType=" + eventType
                + "}";
    }

    /**
     * Value equality over all twenty-one properties, in the same order that hashCode folds them.
     */
    @Override
    public boolean equals(Object o) {
        // An instance compared with itself is equal without reading any property.
        if (o == this) {
            return true;
        }
        // instanceof is false for null and for non-EventParams2 objects, which fall to return
        // false. Reading the other side through its getters lets any EventParams2 implementation
        // with the same values compare equal.
        if (o instanceof EventParams2) {
            EventParams2 that = (EventParams2) o;
            // Each nullable property counts as equal when both sides are null or when equals
            // holds; primitives use ==, and page2 calls equals directly because it is never null.
            return (this.pageInfo == null ? that.getPageInfo() == null : this.pageInfo.equals(that.getPageInfo()))
                    && (this.contentPackage == null ? that.getContentPackage() == null : this.contentPackage.equals(that.getContentPackage()))
                    && (this.parentContentPackage == null ? that.getParentContentPackage() == null : this.parentContentPackage.equals(that.getParentContentPackage()))
                    && (this.contentWrapper == null ? that.getContentWrapper() == null : this.contentWrapper.equals(that.getContentWrapper()))
                    && (this.sessionId == null ? that.getSessionId() == null : this.sessionId.equals(that.getSessionId()))
                    && this.timestamp == that.getTimestamp()
                    && (this.elementPackage == null ? that.getElementPackage() == null : this.elementPackage.equals(that.getElementPackage()))
                    && (this.expTagTrans == null ? that.getExpTagTrans() == null : this.expTagTrans.equals(that.getExpTagTrans()))
                    && (this.refExpTagTrans == null ? that.getRefExpTagTrans() == null : this.refExpTagTrans.equals(that.getRefExpTagTrans()))
                    && (this.pageUrl == null ? that.getPageUrl() == null : this.pageUrl.equals(that.getPageUrl()))
                    && this.pageType == that.getPageType()
                    && this.page2.equals(that.getPage2())
                    && this.category == that.getCategory()
                    && (this.secondaryPage == null ? that.getSecondaryPage() == null : this.secondaryPage.equals(that.getSecondaryPage()))
                    && (this.pageName == null ? that.getPageName() == null : this.pageName.equals(that.getPageName()))
                    && this.eventTypeCode == that.getEventTypeCode()
                    && this.screenType == that.getScreenType()
                    && (this.params == null ? that.getParams() == null : this.params.equals(that.getParams()))
                    && (this.extra == null ? that.getExtra() == null : this.extra.equals(that.getExtra()))
                    && this.fromCache == that.isFromCache()
                    && this.eventType == that.getEventType();
        }
        // Reached for null and for any object that is not an EventParams2.
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each property, multiplies by 1000003 and then XORs in that
        // property's hash; a null property adds 0. int overflow wraps, which this arithmetic
        // allows.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (pageInfo == null) ? 0 : pageInfo.hashCode();
        h$ *= 1000003;
        h$ ^= (contentPackage == null) ? 0 : contentPackage.hashCode();
        h$ *= 1000003;
        h$ ^= (parentContentPackage == null) ? 0 : parentContentPackage.hashCode();
        h$ *= 1000003;
        h$ ^= (contentWrapper == null) ? 0 : contentWrapper.hashCode();
        h$ *= 1000003;
        h$ ^= (sessionId == null) ? 0 : sessionId.hashCode();
        h$ *= 1000003;
        // Folds the 64-bit timestamp into 32 bits by XORing its high half into its low half. For
        // example, 0x100000002 gives (0x1 ^ 0x100000002) = 0x100000003, and the cast keeps 3.
        h$ ^= (int) ((timestamp >>> 32) ^ timestamp);
        h$ *= 1000003;
        h$ ^= (elementPackage == null) ? 0 : elementPackage.hashCode();
        h$ *= 1000003;
        h$ ^= (expTagTrans == null) ? 0 : expTagTrans.hashCode();
        h$ *= 1000003;
        h$ ^= (refExpTagTrans == null) ? 0 : refExpTagTrans.hashCode();
        h$ *= 1000003;
        h$ ^= (pageUrl == null) ? 0 : pageUrl.hashCode();
        h$ *= 1000003;
        h$ ^= pageType;
        h$ *= 1000003;
        // No null guard is needed, because page2 is never null once built.
        h$ ^= page2.hashCode();
        h$ *= 1000003;
        h$ ^= category;
        h$ *= 1000003;
        h$ ^= (secondaryPage == null) ? 0 : secondaryPage.hashCode();
        h$ *= 1000003;
        h$ ^= (pageName == null) ? 0 : pageName.hashCode();
        h$ *= 1000003;
        h$ ^= eventTypeCode;
        h$ *= 1000003;
        h$ ^= screenType;
        h$ *= 1000003;
        h$ ^= (params == null) ? 0 : params.hashCode();
        h$ *= 1000003;
        h$ ^= (extra == null) ? 0 : extra.hashCode();
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h$ ^= fromCache ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= eventType;
        return h$;
    }

    /**
     * Mutable builder: each field stays null until its setter runs. For required properties that
     * null marks "not set", which is why primitives are held as Long, Integer and Boolean.
     */
    static final class Builder extends EventParams2.Builder {
        private CommonParams pageInfo;
        private ClientContent.ContentPackage contentPackage;
        private ClientContent.ContentPackage parentContentPackage;
        private ClientContentWrapper.ContentWrapper contentWrapper;
        private String sessionId;
        private Long timestamp;
        private ClientEvent.ElementPackage elementPackage;
        private ClientEvent.ExpTagTrans expTagTrans;
        private ClientEvent.ExpTagTrans refExpTagTrans;
        private String pageUrl;
        private Integer pageType;
        private String page2;
        private Integer category;
        private String secondaryPage;
        private String pageName;
        private Integer eventTypeCode;
        private Integer screenType;
        private String params;
        private String extra;
        private Boolean fromCache;
        private Integer eventType;

        /**
         * Package-private, so builders are created from code in this package.
         */
        Builder() {
        }

        @Override
        public EventParams2.Builder setPageInfo(@Nullable CommonParams pageInfo) {
            this.pageInfo = pageInfo;
            return this;
        }

        @Override
        public EventParams2.Builder setContentPackage(@Nullable ClientContent.ContentPackage contentPackage) {
            this.contentPackage = contentPackage;
            return this;
        }

        @Override
        public EventParams2.Builder setParentContentPackage(@Nullable ClientContent.ContentPackage parentContentPackage) {
            this.parentContentPackage = parentContentPackage;
            return this;
        }

        @Override
        public EventParams2.Builder setContentWrapper(@Nullable ClientContentWrapper.ContentWrapper contentWrapper) {
            this.contentWrapper = contentWrapper;
            return this;
        }

        @Override
        public EventParams2.Builder setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        @Override
        public EventParams2.Builder setTimestamp(long timestamp) {
            // The long is boxed into timestamp; once set, the field is never null again, even when
            // the value is 0.
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public EventParams2.Builder setElementPackage(@Nullable ClientEvent.ElementPackage elementPackage) {
            this.elementPackage = elementPackage;
            return this;
        }

        @Override
        public EventParams2.Builder setExpTagTrans(@Nullable ClientEvent.ExpTagTrans expTagTrans) {
            this.expTagTrans = expTagTrans;
            return this;
        }

        @Override
        public EventParams2.Builder setRefExpTagTrans(@Nullable ClientEvent.ExpTagTrans refExpTagTrans) {
            this.refExpTagTrans = refExpTagTrans;
            return this;
        }

        @Override
        public EventParams2.Builder setPageUrl(@Nullable String pageUrl) {
            this.pageUrl = pageUrl;
            return this;
        }

        @Override
        public EventParams2.Builder setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        @Override
        public EventParams2.Builder setPage2(String page2) {
            // page2 is rejected at set time, unlike the nullable setters, so a null never reaches
            // autoBuild's missing-property check as if it were simply unset.
            if (page2 == null) {
                throw new NullPointerException("Null page2");
            }
            this.page2 = page2;
            return this;
        }

        @Override
        public EventParams2.Builder setCategory(int category) {
            this.category = category;
            return this;
        }

        @Override
        public EventParams2.Builder setSecondaryPage(@Nullable String secondaryPage) {
            this.secondaryPage = secondaryPage;
            return this;
        }

        @Override
        public EventParams2.Builder setPageName(@Nullable String pageName) {
            this.pageName = pageName;
            return this;
        }

        @Override
        public EventParams2.Builder setEventTypeCode(int eventTypeCode) {
            this.eventTypeCode = eventTypeCode;
            return this;
        }

        @Override
        public EventParams2.Builder setScreenType(int screenType) {
            this.screenType = screenType;
            return this;
        }

        @Override
        public EventParams2.Builder setParams(@Nullable String params) {
            this.params = params;
            return this;
        }

        @Override
        public EventParams2.Builder setExtra(@Nullable String extra) {
            this.extra = extra;
            return this;
        }

        @Override
        public EventParams2.Builder setFromCache(boolean fromCache) {
            this.fromCache = fromCache;
            return this;
        }

        @Override
        public EventParams2.Builder setEventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        /**
         * Lets callers read pageType before building; an unset value throws instead of quietly
         * reading as 0.
         */
        @Override
        public int getPageType() {
            if (this.pageType == null) {
                throw new IllegalStateException("Property \"pageType\" has not been set");
            }
            return pageType;
        }

        /**
         * Like getPageType: reading page2 before it has been set throws rather than returning
         * null.
         */
        @Override
        public String getPage2() {
            if (this.page2 == null) {
                throw new IllegalStateException("Property \"page2\" has not been set");
            }
            return page2;
        }

        @Override
        public EventParams2 autoBuild() {
            // Each unset required property appends its name with a leading space. For example,
            // with timestamp and category unset the message becomes "Missing required properties:
            // timestamp category". The nullable properties are never listed.
            String missing = "";
            if (this.timestamp == null) {
                missing += " timestamp";
            }
            if (this.pageType == null) {
                missing += " pageType";
            }
            if (this.page2 == null) {
                missing += " page2";
            }
            if (this.category == null) {
                missing += " category";
            }
            if (this.eventTypeCode == null) {
                missing += " eventTypeCode";
            }
            if (this.screenType == null) {
                missing += " screenType";
            }
            if (this.fromCache == null) {
                missing += " fromCache";
            }
            if (this.eventType == null) {
                missing += " eventType";
            }
            // All missing properties are reported in one exception instead of one at a time.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed fields are unboxed here; the checks above ensure none of them is null. The
            // builder's fields are not cleared, so calling autoBuild again builds another equal
            // instance.
            return new AutoValue_EventParams2(
                    this.pageInfo,
                    this.contentPackage,
                    this.parentContentPackage,
                    this.contentWrapper,
                    this.sessionId,
                    this.timestamp,
                    this.elementPackage,
                    this.expTagTrans,
                    this.refExpTagTrans,
                    this.pageUrl,
                    this.pageType,
                    this.page2,
                    this.category,
                    this.secondaryPage,
                    this.pageName,
                    this.eventTypeCode,
                    this.screenType,
                    this.params,
                    this.extra,
                    this.fromCache,
                    this.eventType);
        }
    }
}
