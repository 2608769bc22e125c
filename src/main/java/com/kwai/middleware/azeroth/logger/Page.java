/*
 * Holds an immutable page event that its builder fills field by field. build() supplies defaults
 * for the page name and category, and the constructor stamps the start time from the clock.
 * Several getters derive their answer rather than returning one field: the page id falls back to
 * the name, the page URL is the name itself, and the duration is the time cost given to the
 * builder.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

/**
 * A page event for the logger: which page (name and identity), its status, action and page
 * type names, how long it took, and the logger config it is reported under. The start time is
 * taken as the build time less the time cost.
 */
public final class Page {

    @Nullable private final String mEventId;
    private final String mPage;
    @Nullable private final String mIdentity;
    @Nullable private final String mActionType;
    @Nullable private final String mStatus;
    @Nullable private final String mPageType;
    private final long mTimeCost;
    private final long mStartTime;
    @Nullable private final String mParams;
    @Nullable private final String mContentPackage;
    private final boolean mCoPage;
    private final String mCategory;
    @Nullable private final String mSessionId;
    @Nullable private final LoggerConfig mConfig;

    /**
     * Runs only from build(), so page and category are already non-null here.
     */
    private Page(Builder b) {
        mEventId = b.eventId;
        mPage = b.page;
        mIdentity = b.identity;
        mActionType = b.actionType;
        mStatus = b.status;
        mPageType = b.pageType;
        mTimeCost = b.timeCost;
        // Read from the wall clock when build() runs, not when setTimeCost is called. A time cost
        // of 300 ms built at 10,000 ms gives a start of 9,700 ms, and the default cost of 0 makes
        // the start equal to the build time.
        mStartTime = System.currentTimeMillis() - b.timeCost;
        mParams = b.params;
        mContentPackage = b.contentPackage;
        mCoPage = b.coPage;
        mCategory = b.category;
        mSessionId = b.sessionId;
        mConfig = b.config;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable public String getEventId() { return mEventId; }
    public String getPageName() { return mPage; }
    /** The page's identity; empty identities fall back to the page name. */
    public String getPageId() { return mIdentity == null || mIdentity.isEmpty() ? mPage : mIdentity; }
    /**
     * Returns the page name, the same value as getPageName; there is no separate URL field.
     */
    public String getPageUrl() { return mPage; }
    @Nullable public String getIdentity() { return mIdentity; }
    @Nullable public String getActionType() { return mActionType; }
    @Nullable public String getStatus() { return mStatus; }
    @Nullable public String getPageType() { return mPageType; }
    public long getStartTime() { return mStartTime; }
    public long getDuration() { return mTimeCost; }
    @Nullable public String getParams() { return mParams; }
    @Nullable public String getContentPackage() { return mContentPackage; }
    public boolean isCoPage() { return mCoPage; }
    public String getCategory() { return mCategory; }
    @Nullable public String getSessionId() { return mSessionId; }
    @Nullable public LoggerConfig getConfig() { return mConfig; }

    @Override
    public String toString() {
        // Prints only the name, status and time cost; the identity, category, session and config
        // are left out.
        return "Page{page=" + mPage + ", status=" + mStatus + ", timeCost=" + mTimeCost + "}";
    }

    /** Builds a page event (a missing page becomes "", a missing category "APP"). */
    public static final class Builder {
        @Nullable String eventId;
        String page;
        @Nullable String identity;
        @Nullable String actionType;
        @Nullable String status;
        @Nullable String pageType;
        /**
         * Defaults to 0 when never set; a negative value would put the start time after the build
         * time.
         */
        long timeCost;
        @Nullable String params;
        @Nullable String contentPackage;
        /**
         * Stays false unless setCoPage(true) is called.
         */
        boolean coPage;
        String category;
        @Nullable String sessionId;
        @Nullable LoggerConfig config;

        public Builder setEventId(@Nullable String v) { eventId = v; return this; }
        public Builder setPage(String v) { page = v; return this; }
        public Builder setIdentity(@Nullable String v) { identity = v; return this; }
        public Builder setActionType(@Nullable String v) { actionType = v; return this; }
        public Builder setStatus(@Nullable String v) { status = v; return this; }
        public Builder setPageType(@Nullable String v) { pageType = v; return this; }
        public Builder setTimeCost(long v) { timeCost = v; return this; }
        public Builder setParams(@Nullable String v) { params = v; return this; }
        public Builder setContentPackage(@Nullable String v) { contentPackage = v; return this; }
        public Builder setCoPage(boolean v) { coPage = v; return this; }
        public Builder setCategory(String v) { category = v; return this; }
        public Builder setSessionId(@Nullable String v) { sessionId = v; return this; }
        public Builder setLoggerConfig(@Nullable LoggerConfig v) { config = v; return this; }

        public Page build() {
            // Both defaults are written into the builder, so a builder reused after build() keeps
            // them. An empty string passed to setPage or setCategory is kept, since only null is
            // replaced.
            if (page == null) {
                page = "";
            }
            if (category == null) {
                category = "APP";
            }
            return new Page(this);
        }
    }
}
