package app.page3;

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
}
