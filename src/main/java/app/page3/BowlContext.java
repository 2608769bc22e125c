package app.page3;

import android.app.Activity;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import java.util.Map;

/**
 * A page as the logger sees it: which page it is (category, page id, name, url, params) and the
 * content and element packages its show and click events carry. Every method has a default, so a
 * page overrides only what it knows.
 */
public interface BowlContext {
    default int getCategory() {
        return 0;
    }

    default int getPage() {
        return 0;
    }

    default String getPageName() {
        return "";
    }

    default String getPageParams() {
        return BowlContextDefaults.getPageParams(this);
    }

    default String getPageUrl() {
        return BowlContextDefaults.getPageUrl(this);
    }

    default String getPageTag() {
        return BowlContextDefaults.getPageTag(this);
    }

    default int getPageType() {
        return BowlContextDefaults.getPageType(this);
    }

    default boolean isStaticPage() {
        return BowlContextDefaults.isStaticPage(this);
    }

    default boolean isSubPage() {
        return BowlContextDefaults.isSubPage(this);
    }

    default Activity getPageActivity() {
        return BowlContextDefaults.getPageActivity(this);
    }

    default ClientContent.ContentPackage getContentPackage() {
        return null;
    }

    default ClientContentWrapper.ContentWrapper getContentWrapper() {
        return BowlContextDefaults.getContentWrapper(this);
    }

    default ClientEvent.ElementPackage getElementPackage() {
        return BowlContextDefaults.getElementPackage(this);
    }

    default ClientEvent.ExpTagTrans getExpTagTrans() {
        return BowlContextDefaults.getExpTagTrans(this);
    }

    default ClientEvent.ExpTagTrans getReferExpTagTrans() {
        return BowlContextDefaults.getReferExpTagTrans(this);
    }

    default Object getObjectByTag(String tag) {
        return null;
    }

    default Map<Class, Object> getObjectsByTag(String tag) {
        return null;
    }

    /** Whether the logger reports this page's events. */
    default boolean isLogEnabled() {
        return true;
    }

    /** The name the page is logged under; the page name unless the page gives another. */
    default String getLogPageName() {
        return getPageName();
    }

    /** Sub pages of the page as the logger lists them; null when it has none. */
    default String getSubPages() {
        return null;
    }

    /** Url of the page that led here; null when unknown. */
    default String getReferUrl() {
        return null;
    }

    /** Content package logged when the page is left; the page's own package by default. */
    default ClientContent.ContentPackage getContentPackageOnLeave() {
        return getContentPackage();
    }

    /** Id the page's events are logged under; the page name unless the page gives another. */
    default String getPageId() {
        return getPageName();
    }

    /** Where the page was opened from; empty when unknown. */
    default String getPageSource() {
        return PageInfoHelper.getPageSource(this);
    }

    /** Tag transfer of the page itself; the page's tag transfer by default. */
    default ClientEvent.ExpTagTrans getPageExpTagTrans() {
        return getExpTagTrans();
    }

    /** Content package added to the page's own one; null when none. */
    default ClientContent.ContentPackage getExtraContentPackage() {
        return null;
    }

    /** Second-level page code of the page's events; the page id by default. */
    default String getPage2Code() {
        return getPageId();
    }

    /** Whether the page's show events are tracked; as isLogEnabled by default. */
    default boolean isPageTrackable() {
        return isLogEnabled();
    }
}
