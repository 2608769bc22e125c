/*
 * Supplies the fallback values that BowlContext's default methods delegate to: empty strings for
 * params, url and tag, the native page type, false for the static and sub-page flags, and null for
 * content wrapper, element package and tag transfers. Only getPageActivity does real work, finding
 * the activity behind a page that is an activity, a fragment or a context.
 */
package app.page3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/** What a {@link BowlContext} reports for the values a page does not set itself. */
public final class BowlContextDefaults {
    /** Page type of a native page. */
    public static final int PAGE_TYPE_NATIVE = 1;

    private BowlContextDefaults() {
    }

    public static String getPageParams(BowlContext page) {
        return "";
    }

    public static String getPageUrl(BowlContext page) {
        return "";
    }

    public static String getPageTag(BowlContext page) {
        return "";
    }

    /**
     * Every page counts as native unless it overrides getPageType.
     */
    public static int getPageType(BowlContext page) {
        return PAGE_TYPE_NATIVE;
    }

    public static boolean isStaticPage(BowlContext page) {
        return false;
    }

    public static boolean isSubPage(BowlContext page) {
        return false;
    }

    /** The activity showing the page: itself, its fragment's activity, or the activity its context wraps. */
    public static Activity getPageActivity(BowlContext page) {
        if (page instanceof Activity) {
            return (Activity) page;
        }
        if (page instanceof Fragment) {
            // A fragment that is not attached to an activity yet gives null here.
            return ((Fragment) page).getActivity();
        }
        if (page instanceof Context) {
            Context context = (Context) page;
            // Peels ContextWrapper layers until one is an Activity, so a theme wrapper around an
            // activity yields that activity after one step. A base context that is not a wrapper
            // ends the loop, and the method falls through to null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    public static ClientContentWrapper.ContentWrapper getContentWrapper(BowlContext page) {
        return null;
    }

    public static ClientEvent.ElementPackage getElementPackage(BowlContext page) {
        return null;
    }

    public static ClientEvent.ExpTagTrans getExpTagTrans(BowlContext page) {
        return null;
    }

    public static ClientEvent.ExpTagTrans getReferExpTagTrans(BowlContext page) {
        return null;
    }
}
