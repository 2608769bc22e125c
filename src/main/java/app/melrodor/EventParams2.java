/*
 * Immutable AutoValue bundle of logging context for one event: page identity, content and element
 * packages, experiment tag transfers, session, timestamp, and free-form params and extra strings.
 * Instances are made by calling newBuilder, which seeds defaults, then the setters, then
 * Builder.build, which reconciles the numeric page type with the page2 name before handing off to
 * the generated autoBuild. The page pair is the only cross-field rule; every other property is
 * stored as given. A PatchProxy result other than the PatchProxyResult.class sentinel replaces the
 * normal return of newBuilder and build.
 */
package app.melrodor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.utility.TextUtils;

import app.log9.EnumNameJsonConverter;

@AutoValue
public abstract class EventParams2 {
    @Nullable
    public abstract CommonParams getPageInfo();
    @Nullable
    public abstract ClientContent.ContentPackage getContentPackage();
    @Nullable
    public abstract ClientContent.ContentPackage getParentContentPackage();
    @Nullable
    public abstract ClientContentWrapper.ContentWrapper getContentWrapper();
    @Nullable
    public abstract String getSessionId();
    public abstract long getTimestamp();
    @Nullable
    public abstract ClientEvent.ElementPackage getElementPackage();
    @Nullable
    public abstract ClientEvent.ExpTagTrans getExpTagTrans();
    @Nullable
    public abstract ClientEvent.ExpTagTrans getRefExpTagTrans();
    @Nullable
    public abstract String getPageUrl();
    /**
     * Numeric page enum that build keeps consistent with page2: when both are set and disagree,
     * build rewrites this value from page2.
     */
    @Deprecated
    public abstract int getPageType();
    @NonNull
    public abstract String getPage2();
    public abstract int getCategory();
    @Nullable
    public abstract String getSecondaryPage();
    @Nullable
    public abstract String getPageName();
    public abstract int getEventTypeCode();
    public abstract int getScreenType();
    @Nullable
    public abstract String getParams();
    @Nullable
    public abstract String getExtra();
    public abstract boolean isFromCache();
    /**
     * newBuilder gives this no default, so callers must set it before build; otherwise AutoValue
     * rejects the missing primitive property when autoBuild runs.
     */
    public abstract int getEventType();

    public static EventParams2.Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, EventParams2.class, "1");
        if (result != PatchProxyResult.class) {
            return (EventParams2.Builder) result;
        }
        // Page type 0 and an empty page2 mean "unset" to build's checks. screenType and category
        // start at 1, timestamp and eventTypeCode at 0, fromCache is false and pageName is empty,
        // while nullable properties stay null unless set.
        return new AutoValue_EventParams2.Builder().setPageType(0).setPage2("").setPageName("").setScreenType(1)
                .setTimestamp(0L).setFromCache(false).setCategory(1).setEventTypeCode(0);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * Call build instead, so that the page and page2 checks run before this.
         */
        public abstract EventParams2 autoBuild();
        /**
         * These getters let build read the pending page values, and both hold values because
         * newBuilder sets them.
         */
        public abstract int getPageType();
        public abstract String getPage2();
        public abstract Builder setPage2(String page2);
        @Deprecated
        public abstract EventParams2.Builder setPageType(int pageType);
        public abstract EventParams2.Builder setSecondaryPage(String secondaryPage);
        public abstract EventParams2.Builder setPageName(String pageName);
        public abstract EventParams2.Builder setEventTypeCode(int eventTypeCode);
        public abstract EventParams2.Builder setScreenType(int screenType);
        public abstract EventParams2.Builder setParams(String params);
        public abstract EventParams2.Builder setExtra(String extra);
        public abstract EventParams2.Builder setCategory(int category);
        public abstract EventParams2.Builder setFromCache(boolean fromCache);
        public abstract EventParams2.Builder setEventType(int eventType);
        public abstract EventParams2.Builder setPageUrl(String pageUrl);
        public abstract EventParams2.Builder setSessionId(String sessionId);
        public abstract EventParams2.Builder setPageInfo(CommonParams info);
        public abstract EventParams2.Builder setTimestamp(long timestamp);
        public abstract EventParams2.Builder setContentWrapper(@Nullable ClientContentWrapper.ContentWrapper contentWrapper);
        public abstract EventParams2.Builder setContentPackage(@Nullable ClientContent.ContentPackage contentPackage);
        public abstract EventParams2.Builder setParentContentPackage(@Nullable ClientContent.ContentPackage parentContentPackage);
        public abstract EventParams2.Builder setElementPackage(ClientEvent.ElementPackage elementPackage);
        public abstract EventParams2.Builder setExpTagTrans(@Nullable ClientEvent.ExpTagTrans expTagTrans);
        public abstract EventParams2.Builder setRefExpTagTrans(@Nullable ClientEvent.ExpTagTrans refExpTagTrans);

        // 校验page(类型)与page2(名称)：缺少page2时由page推出，两者不一致时以page2为准
        public EventParams2 build() {
            Object result = PatchProxy.apply(null, this, EventParams2.Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (EventParams2) result;
            }
            // The converter's name for the current page type, used both to fill an empty page2 and
            // to compare against a page2 the caller supplied.
            String page = EnumNameJsonConverter.getPageName(this.getPageType());
            // Empty page2 is filled from the page type. If the type is also 0, neither was set,
            // and that is reported through ExceptionHandler before page2 receives the converter's
            // name for 0.
            if (TextUtils.isEmpty(this.getPage2())) {
                if (this.getPageType() == 0) {
                    ExceptionHandler.handleCaughtException(new RuntimeException("page和page2至少set一个"));
                }

                this.setPage2(page);
            } else if (this.getPageType() != 0 && !TextUtils.equals(this.getPage2(), page)) {
                ExceptionHandler.handleCaughtException(new RuntimeException("page和page2同时set时需要保持一致，page:" + page + ",page2:" + this.getPage2()));
                this.setPageType(EnumNameJsonConverter.getEnumValue(ClientEvent.UrlPackage.Page.class, this.getPage2()));
            }

            // Both page fields are now consistent, or were filled from each other, before the
            // generated build runs.
            return this.autoBuild();
        }
    }
}
