/*
 * Holds one immutable set of page-event parameters, together with the builder that assembles it.
 * LogPageBuilder collects values through the EventParams2.Builder setters into boxed or reference
 * fields where null means unset. autoBuild then checks that the seven boxed properties and
 * pageName are present before calling the LogPage constructor, which copies every value into a
 * final field. equals and hashCode cover all twenty-one fields in the same order, and equals
 * accepts any EventParams2 by reading its accessors. Many builder setters fill fields whose names
 * differ from the setter's, so check the builder to see which setter feeds which accessor.
 */
package app.melrodor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 页面事件参数
 */
public final class LogPage extends EventParams2 {
    /**
     * Required; the builder fills it through setPageType and returns it from getPageType.
     */
    public final int page;
    /**
     * Required, and non-null when built through the builder, because setPage rejects null and
     * autoBuild checks it; equals and hashCode dereference it without a null test.
     */
    public final String pageName;
    /**
     * Filled by the builder's setParams; nullable, so equals and hashCode handle null separately.
     */
    public final String scene;
    /**
     * Required; filled by setEventType.
     */
    public final int category;
    // 子页面
    public final String subPages;
    // 是否共页
    public final boolean coPage;
    /**
     * Filled by setExtra.
     */
    public final String params;
    /**
     * Filled by setPageUrl.
     */
    public final String extraName;
    /**
     * Filled by setScreenName.
     */
    public final String topPageSuffix;
    // 页面状态
    public final int status;
    /**
     * Required; filled by setEventTypeCode.
     */
    public final int pageType;
    /**
     * Required; filled by setCategory.
     */
    public final int showType;
    // 元素包
    public final ClientEvent.ElementPackage elementPackage;
    // 内容包
    public final ClientContent.ContentPackage contentPackage;
    /**
     * Nullable, like the other package, wrapper and tag fields; the builder leaves any unset one
     * null.
     */
    public final ClientContentWrapper.ContentWrapper contentWrapper;
    /**
     * Filled by setSessionId.
     */
    public final String contentWrapperString;
    public final ClientEvent.ExpTagTrans entryExpTagTrans;
    public final ClientEvent.ExpTagTrans expTagTrans;
    // 离开页面时的内容包
    public final ClientContent.ContentPackage contentPackageOnLeave;
    /**
     * Required; filled by setTimestamp and folded to 32 bits in hashCode.
     */
    public final long createDuration;
    //公共参数
    public final CommonParams commonParams;

    @Override
    public int category() {
        return category;
    }

    @Override
    public boolean coPage() {
        return coPage;
    }

    @Nullable
    @Override
    public CommonParams commonParams() {
        return commonParams;
    }

    @Nullable
    @Override
    public ClientContent.ContentPackage contentPackage() {
        return contentPackage;
    }

    @Override
    public boolean equals(Object o) {
        // a loaded hotfix patch may supply the result instead
        Object result = PatchProxy.applyOneRefs(o, this, LogPage.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (o == this) {
            return true;
        }
        // Accepts any EventParams2, not only LogPage, and compares through its accessors, so an
        // object of another subclass with the same accessor values counts as equal to this one.
        if (o instanceof EventParams2) {
            EventParams2 that = (EventParams2) o;
            // Primitive fields compare by value, and nullable references use a null-safe equals.
            // CommonParams does not override equals in its shown code, so commonParams matches
            // only when both sides hold the same instance or both hold null.
            return this.page == that.page() && this.pageName.equals(that.pageName()) && (this.scene != null ? this.scene.equals(that.scene()) : that.scene() == null) && this.category == that.category() && (this.subPages != null ? this.subPages.equals(that.subPages()) : that.subPages() == null) && this.coPage == that.coPage() && (this.params != null ? this.params.equals(that.params()) : that.params() == null) && (this.extraName != null ? this.extraName.equals(that.extraName()) : that.extraName() == null) && (this.topPageSuffix != null ? this.topPageSuffix.equals(that.topPageSuffix()) : that.topPageSuffix() == null) && this.status == that.status() && this.pageType == that.pageType() && this.showType == that.showType() && (this.elementPackage != null ? this.elementPackage.equals(that.elementPackage()) : that.elementPackage() == null) && (this.contentPackage != null ? this.contentPackage.equals(that.contentPackage()) : that.contentPackage() == null) && (this.contentWrapper != null ? this.contentWrapper.equals(that.contentWrapper()) : that.contentWrapper() == null) && (this.contentWrapperString != null ? this.contentWrapperString.equals(that.contentWrapperString()) : that.contentWrapperString() == null) && (this.entryExpTagTrans != null ? this.entryExpTagTrans.equals(that.entryExpTagTrans()) : that.entryExpTagTrans() == null) && (this.expTagTrans != null ? this.expTagTrans.equals(that.expTagTrans()) : that.expTagTrans() == null) && (this.contentPackageOnLeave != null ? this.contentPackageOnLeave.equals(that.contentPackageOnLeave()) : that.contentPackageOnLeave() == null) && this.createDuration == that.createDuration() && (this.commonParams != null ? this.commonParams.equals(that.commonParams()) : that.commonParams() == null);
        }
        return false;
    }

    @Nullable
    @Override
    public ClientContent.ContentPackage contentPackageOnLeave() {
        return contentPackageOnLeave;
    }

    @Nullable
    @Override
    public ClientContentWrapper.ContentWrapper contentWrapper() {
        return contentWrapper;
    }

    @Nullable
    @Override
    public String contentWrapperString() {
        return contentWrapperString;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, LogPage.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Folds each field into h in the same order that equals compares them: xor in the field's
        // hash, then multiply by 1000003, with null contributing 0. Int arithmetic wraps on
        // overflow; for example, with page = 1, 1000003 ^ 1 = 1000002, and 1000002 * 1000003 =
        // 1000005000006, which wraps to -722379962.
        int h = 1000003;
        h ^= this.page;
        h *= 1000003;
        h ^= this.pageName.hashCode();
        h *= 1000003;
        h ^= (this.scene == null ? 0 : this.scene.hashCode());
        h *= 1000003;
        h ^= this.category;
        h *= 1000003;
        h ^= (this.subPages == null ? 0 : this.subPages.hashCode());
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= (this.coPage ? 1231 : 1237);
        h *= 1000003;
        h ^= (this.params == null ? 0 : this.params.hashCode());
        h *= 1000003;
        h ^= (this.extraName == null ? 0 : this.extraName.hashCode());
        h *= 1000003;
        h ^= (this.topPageSuffix == null ? 0 : this.topPageSuffix.hashCode());
        h *= 1000003;
        h ^= this.status;
        h *= 1000003;
        h ^= this.pageType;
        h *= 1000003;
        h ^= this.showType;
        h *= 1000003;
        h ^= (this.elementPackage == null ? 0 : this.elementPackage.hashCode());
        h *= 1000003;
        h ^= (this.contentPackage == null ? 0 : this.contentPackage.hashCode());
        h *= 1000003;
        h ^= (this.contentWrapper == null ? 0 : this.contentWrapper.hashCode());
        h *= 1000003;
        h ^= (this.contentWrapperString == null ? 0 : this.contentWrapperString.hashCode());
        h *= 1000003;
        h ^= (this.entryExpTagTrans == null ? 0 : this.entryExpTagTrans.hashCode());
        h *= 1000003;
        h ^= (this.expTagTrans == null ? 0 : this.expTagTrans.hashCode());
        h *= 1000003;
        h ^= (this.contentPackageOnLeave == null ? 0 : this.contentPackageOnLeave.hashCode());
        h *= 1000003;
        // Folds the long's high half into its low half, as Long.hashCode does; for createDuration
        // 4294967297 (2^32 + 1), 1 ^ 4294967297 = 4294967296, which casts to 0.
        h ^= (int) ((this.createDuration >>> 32) ^ this.createDuration);
        h *= 1000003;
        // With no hashCode override in CommonParams' shown code, this is the identity hash,
        // consistent with the identity-based comparison in equals.
        h ^= (this.commonParams == null ? 0 : this.commonParams.hashCode());
        return h;
    }

    @Override
    public long createDuration() {
        return createDuration;
    }

    @Nullable
    @Override
    public ClientEvent.ElementPackage elementPackage() {
        return elementPackage;
    }

    @Nullable
    @Override
    public ClientEvent.ExpTagTrans entryExpTagTrans() {
        return entryExpTagTrans;
    }

    @Nullable
    @Override
    public ClientEvent.ExpTagTrans expTagTrans() {
        return expTagTrans;
    }

    @Nullable
    @Override
    public String extraName() {
        return extraName;
    }

    @Override
    @Deprecated
    public int page() {
        return page;
    }

    @NonNull
    @Override
    public String pageName() {
        return pageName;
    }

    @Override
    public int pageType() {
        return pageType;
    }

    @Nullable
    @Override
    public String params() {
        return params;
    }

    @Nullable
    @Override
    public String scene() {
        return scene;
    }

    @Override
    public int showType() {
        return showType;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, LogPage.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // pageName is printed under the label page2.
        return "LogPage{page=" + this.page + ", page2=" + this.pageName + ", scene=" + this.scene + ", category=" + this.category + ", subPages=" + this.subPages + ", coPage=" + this.coPage + ", params=" + this.params + ", extraName=" + this.extraName + ", topPageSuffix=" + this.topPageSuffix + ", status=" + this.status + ", pageType=" + this.pageType + ", showType=" + this.showType + ", elementPackage=" + this.elementPackage + ", contentPackage=" + this.contentPackage + ", contentWrapper=" + this.contentWrapper + ", contentWrapperString=" + this.contentWrapperString + ", entryExpTagTrans=" + this.entryExpTagTrans + ", expTagTrans=" + this.expTagTrans + ", contentPackageOnLeave=" + this.contentPackageOnLeave + ", createDuration=" + this.createDuration + ", commonParams=" + this.commonParams + "}";
    }

    @Nullable
    @Override
    public String subPages() {
        return subPages;
    }

    @Nullable
    @Override
    public String topPageSuffix() {
        return topPageSuffix;
    }

    /**
     * Stores every argument as given, without checks; only the builder enforces that required
     * values are set and that pageName is non-null.
     */
    public LogPage(int page2, String pageName2, @Nullable String scene2, int category2, @Nullable String subPages2, boolean coPage2, @Nullable String params2, @Nullable String extraName2, @Nullable String topPageSuffix2, int status2, int pageType2, int showType2, @Nullable ClientEvent.ElementPackage elementPackage2, @Nullable ClientContent.ContentPackage contentPackage2, @Nullable ClientContentWrapper.ContentWrapper contentWrapper2, @Nullable String contentWrapperString2, @Nullable ClientEvent.ExpTagTrans entryExpTagTrans2, @Nullable ClientEvent.ExpTagTrans expTagTrans2, @Nullable ClientContent.ContentPackage contentPackageOnLeave2, long createDuration2, @Nullable CommonParams commonParams2) {
        this.page = page2;
        this.pageName = pageName2;
        this.scene = scene2;
        this.category = category2;
        this.subPages = subPages2;
        this.coPage = coPage2;
        this.params = params2;
        this.extraName = extraName2;
        this.topPageSuffix = topPageSuffix2;
        this.status = status2;
        this.pageType = pageType2;
        this.showType = showType2;
        this.elementPackage = elementPackage2;
        this.contentPackage = contentPackage2;
        this.contentWrapper = contentWrapper2;
        this.contentWrapperString = contentWrapperString2;
        this.entryExpTagTrans = entryExpTagTrans2;
        this.expTagTrans = expTagTrans2;
        this.contentPackageOnLeave = contentPackageOnLeave2;
        this.createDuration = createDuration2;
        this.commonParams = commonParams2;
    }

    /**
     * Keeps values in boxed or reference fields so that null marks a property as unset until
     * autoBuild unboxes them. Setters return this for chaining, and calling one again overwrites
     * the earlier value.
     */
    public static final class LogPageBuilder extends EventParams2.Builder {
        public CommonParams commonParams;
        public Boolean coPage;
        public ClientContent.ContentPackage contentPackage;
        public ClientContent.ContentPackage contentPackageOnLeave;
        public ClientContentWrapper.ContentWrapper contentWrapper;
        public String contentWrapperString;
        public Long createDuration;
        public String extraName;
        public Integer category;
        public Integer page;
        public String pageName;
        public String subPages;
        public ClientEvent.ElementPackage elementPackage;
        public ClientEvent.ExpTagTrans entryExpTagTrans;
        public String params;
        public String scene;
        public ClientEvent.ExpTagTrans expTagTrans;
        public Integer pageType;
        public String topPageSuffix;
        public Integer showType;
        public Integer status;

        /**
         * Returns the value stored by setPageType in the page field, and throws
         * IllegalStateException rather than returning a default if it was never set.
         */
        @Override
        public int getPageType() {
            // a loaded hotfix patch may supply the result instead
            Object result = PatchProxy.apply(null, this, LogPageBuilder.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            Integer num = this.page;
            if (num != null) {
                return num.intValue();
            }
            throw new IllegalStateException("Property \"page\" has not been set");
        }

        /**
         * Returns pageName, which setPage fills, or throws IllegalStateException when it is still
         * unset.
         */
        @Override
        public String getPage2() {
            Object result = PatchProxy.apply(null, this, LogPageBuilder.class, "4");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            if (this.pageName != null) {
                return this.pageName;
            }
            throw new IllegalStateException("Property \"page2\" has not been set");
        }

        /**
         * Stores into category, boxed so that autoBuild can tell a set value from an unset one.
         */
        @Override
        public EventParams2.Builder setEventType(int eventType) {
            if (PatchProxy.isSupport(LogPageBuilder.class)) {
                Object result = PatchProxy.applyOneRefs(eventType, this, LogPageBuilder.class, "5");
                if (result != PatchProxyResult.class) {
                    return (EventParams2.Builder) result;
                }
            }
            this.category = Integer.valueOf(eventType);
            return this;
        }

        /**
         * Stores into the required coPage.
         */
        @Override
        public EventParams2.Builder setFromCache(boolean fromCache) {
            if (PatchProxy.isSupport(LogPageBuilder.class)) {
                Object result = PatchProxy.applyOneRefs(fromCache, this, LogPageBuilder.class, "6");
                if (result != PatchProxyResult.class) {
                    return (EventParams2.Builder) result;
                }
            }
            this.coPage = Boolean.valueOf(fromCache);
            return this;
        }

        /**
         * Stores into commonParams, which autoBuild does not require.
         */
        @Override
        public EventParams2.Builder setPageInfo(CommonParams commonParams2) {
            this.commonParams = commonParams2;
            return this;
        }

        @Override
        public EventParams2.Builder setContentPackage(ClientContent.ContentPackage contentPackage2) {
            this.contentPackage = contentPackage2;
            return this;
        }

        /**
         * Stores into contentPackageOnLeave.
         */
        @Override
        public EventParams2.Builder setParentContentPackage(ClientContent.ContentPackage contentPackage2) {
            this.contentPackageOnLeave = contentPackage2;
            return this;
        }

        @Override
        public EventParams2.Builder setContentWrapper(ClientContentWrapper.ContentWrapper contentWrapper2) {
            this.contentWrapper = contentWrapper2;
            return this;
        }

        /**
         * Stores into contentWrapperString.
         */
        @Override
        public EventParams2.Builder setSessionId(String sessionId) {
            this.contentWrapperString = sessionId;
            return this;
        }

        /**
         * Stores into the required createDuration.
         */
        @Override
        public EventParams2.Builder setTimestamp(long timestamp) {
            if (PatchProxy.isSupport(LogPageBuilder.class)) {
                Object result = PatchProxy.applyOneRefs(timestamp, this, LogPageBuilder.class, "10");
                if (result != PatchProxyResult.class) {
                    return (EventParams2.Builder) result;
                }
            }
            this.createDuration = Long.valueOf(timestamp);
            return this;
        }

        @Override
        public EventParams2.Builder setElementPackage(ClientEvent.ElementPackage elementPackage2) {
            this.elementPackage = elementPackage2;
            return this;
        }

        @Override
        public EventParams2.Builder setEntryExpTagTrans(ClientEvent.ExpTagTrans entryExpTagTrans2) {
            this.entryExpTagTrans = entryExpTagTrans2;
            return this;
        }

        /**
         * Stores into expTagTrans.
         */
        @Override
        public EventParams2.Builder setPageExpTagTrans(ClientEvent.ExpTagTrans pageExpTagTrans) {
            this.expTagTrans = pageExpTagTrans;
            return this;
        }

        /**
         * Stores into extraName.
         */
        @Override
        public EventParams2.Builder setPageUrl(String pageUrl) {
            this.extraName = pageUrl;
            return this;
        }

        /**
         * Stores into page, the value that getPageType later returns.
         */
        @Override
        public EventParams2.Builder setPageType(int page2) {
            if (PatchProxy.isSupport(LogPageBuilder.class)) {
                Object result = PatchProxy.applyOneRefs(page2, this, LogPageBuilder.class, "1");
                if (result != PatchProxyResult.class) {
                    return (EventParams2.Builder) result;
                }
            }
            this.page = Integer.valueOf(page2);
            return this;
        }

        /**
         * Stores into pageName. Unlike the other reference setters, it rejects null with a
         * NullPointerException, which keeps pageName safe to dereference in equals and hashCode.
         * The patch lookup runs before the null test, so a patch result is returned even for null
         * input.
         */
        @Override
        public EventParams2.Builder setPage(String page2) {
            Object result = PatchProxy.applyOneRefs(page2, this, LogPageBuilder.class, "3");
            if (result != PatchProxyResult.class) {
                return (EventParams2.Builder) result;
            }
            if (page2 != null) {
                this.pageName = page2;
                return this;
            }
            throw new NullPointerException("Null page2");
        }

        /**
         * Stores into the required pageType.
         */
        @Override
        public EventParams2.Builder setEventTypeCode(int code) {
            if (PatchProxy.isSupport(LogPageBuilder.class)) {
                Object result = PatchProxy.applyOneRefs(code, this, LogPageBuilder.class, "8");
                if (result != PatchProxyResult.class) {
                    return (EventParams2.Builder) result;
                }
            }
            this.pageType = Integer.valueOf(code);
            return this;
        }

        /**
         * Stores into params.
         */
        @Override
        public EventParams2.Builder setExtra(String extra) {
            this.params = extra;
            return this;
        }

        /**
         * Stores into scene.
         */
        @Override
        public EventParams2.Builder setParams(String params2) {
            this.scene = params2;
            return this;
        }

        /**
         * Stores into the required showType.
         */
        @Override
        public EventParams2.Builder setCategory(int category2) {
            if (PatchProxy.isSupport(LogPageBuilder.class)) {
                Object result = PatchProxy.applyOneRefs(category2, this, LogPageBuilder.class, "9");
                if (result != PatchProxyResult.class) {
                    return (EventParams2.Builder) result;
                }
            }
            this.showType = Integer.valueOf(category2);
            return this;
        }

        /**
         * Stores into the required status.
         */
        @Override
        public EventParams2.Builder setSubType(int subType) {
            if (PatchProxy.isSupport(LogPageBuilder.class)) {
                Object result = PatchProxy.applyOneRefs(subType, this, LogPageBuilder.class, "7");
                if (result != PatchProxyResult.class) {
                    return (EventParams2.Builder) result;
                }
            }
            this.status = Integer.valueOf(subType);
            return this;
        }

        /**
         * Stores into subPages.
         */
        @Override
        public EventParams2.Builder setActionName(String actionName) {
            this.subPages = actionName;
            return this;
        }

        /**
         * Stores into topPageSuffix.
         */
        @Override
        public EventParams2.Builder setScreenName(String screenName) {
            this.topPageSuffix = screenName;
            return this;
        }

        /**
         * Checks every required property before failing, so one exception lists all of the missing
         * ones.
         */
        @Override
        public EventParams2 autoBuild() {
            Object result = PatchProxy.apply(null, this, LogPageBuilder.class, "11");
            if (result != PatchProxyResult.class) {
                return (EventParams2) result;
            }
            // Each unset property appends a space and its name; pageName is reported as page2. If
            // only page and status are unset, the message becomes "Missing required properties:
            // page status".
            String missing = "";
            if (this.page == null) {
                missing = missing + " page";
            }
            if (this.pageName == null) {
                missing = missing + " page2";
            }
            if (this.category == null) {
                missing = missing + " category";
            }
            if (this.coPage == null) {
                missing = missing + " coPage";
            }
            if (this.status == null) {
                missing = missing + " status";
            }
            if (this.pageType == null) {
                missing = missing + " pageType";
            }
            if (this.showType == null) {
                missing = missing + " showType";
            }
            if (this.createDuration == null) {
                missing = missing + " createDuration";
            }
            // Unboxing happens only when nothing is missing, so none of the intValue, booleanValue
            // or longValue calls can throw; optional fields pass through as null when unset.
            if (missing.isEmpty()) {
                return new LogPage(this.page.intValue(), this.pageName, this.scene, this.category.intValue(), this.subPages, this.coPage.booleanValue(), this.params, this.extraName, this.topPageSuffix, this.status.intValue(), this.pageType.intValue(), this.showType.intValue(), this.elementPackage, this.contentPackage, this.contentWrapper, this.contentWrapperString, this.entryExpTagTrans, this.expTagTrans, this.contentPackageOnLeave, this.createDuration.longValue(), this.commonParams);
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }
}
