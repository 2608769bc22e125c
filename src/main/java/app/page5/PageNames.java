package app.page5;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The name a page is logged under: its own page name when it has one, else its class name. */
public final class PageNames {

    private PageNames() {
    }

    @NonNull
    public static String pageNameOf(@Nullable Object page) {
        if (page == null) {
            return "";
        }
        if (page instanceof PageInfo) {
            String name = ((PageInfo) page).getPageName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        return page.getClass().getSimpleName();
    }
}
