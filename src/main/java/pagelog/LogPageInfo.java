package pagelog;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

/**
 * A page as the page logger reports it: its category, page id and params, the sub-page name, the
 * title, whether the page is logged at all and the content sent when the user enters and leaves it.
 */
public interface LogPageInfo {

    default int getCategory() {
        return 0;
    }

    default int getPage() {
        return 0;
    }

    @Nullable
    default String getPageParams() {
        return null;
    }

    @Nullable
    default ClientContent.ContentPackage getContentPackage() {
        return null;
    }

    @Nullable
    default String getSubPageName() {
        return null;
    }

    default String getPageTitle() {
        return "";
    }

    default boolean isPageEnabled() {
        return true;
    }

    @Nullable
    default ClientContent.ContentPackage getContentPackageOnLeave() {
        return getContentPackage();
    }
}
