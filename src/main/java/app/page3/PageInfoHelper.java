package app.page3;

import android.app.Activity;

import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/** Page facts a {@link BowlContext} reports when the page does not set them itself. */
public final class PageInfoHelper {
    private PageInfoHelper() {
    }

    public static String getPageSource(BowlContext page) {
        return "";
    }

    public static String getPageName(BowlContext page) {
        return page == null ? "" : page.getClass().getSimpleName();
    }

    public static int getPageType(BowlContext page) {
        return BowlContextDefaults.PAGE_TYPE_NATIVE;
    }

    public static String getPageUrl(BowlContext page) {
        return "";
    }

    public static ClientContentWrapper.ContentWrapper getContentWrapper(BowlContext page) {
        return BowlContextDefaults.getContentWrapper(page);
    }

    public static Activity getPageActivity(BowlContext page) {
        return BowlContextDefaults.getPageActivity(page);
    }

    /** The tag transfer of the page itself; pages carry one tag transfer, so the same as getExpTagTrans. */
    public static ClientEvent.ExpTagTrans getPageExpTagTrans(BowlContext page) {
        return BowlContextDefaults.getExpTagTrans(page);
    }

    public static ClientEvent.ExpTagTrans getExpTagTrans(BowlContext page) {
        return BowlContextDefaults.getExpTagTrans(page);
    }

    public static ClientEvent.ElementPackage getElementPackage(BowlContext page) {
        return BowlContextDefaults.getElementPackage(page);
    }

    /** A page is tracked while the logger reports its events. */
    public static boolean isPageTrackable(BowlContext page) {
        return page != null && page.isLogEnabled();
    }
}
