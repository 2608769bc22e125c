package app.evroza;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * State of the dynamic home page shared between its loader and the sheet components: the page
 * being tracked, the "second floor" (the pull-down area above the home page) and the logger
 * parameters the page configuration supplies.
 */
public final class EvroZaState {

    /** Extra carrying the id of the button that opened a page through {@link #openPage}. */
    public static final String EXTRA_BUTTON_ID = "buttonId";

    /** Name of the page currently tracked; empty until the page configuration arrives. */
    public static String currentPage = "";
    /** Whether the second floor is expanded. */
    public static boolean floorExpanded;
    /** Whether the home page has a second floor to pull down to. */
    public static boolean isShowFloor;
    /** Link opened when the second floor is pulled down. */
    public static String deepLink = "";
    /** Extra parameters the page configuration asks to add to logged events. */
    public static Map<String, Object> loggerParams;

    private EvroZaState() {
    }

    /**
     * Opens the activity class for a result from the fragment, telling it which button opened it.
     * Classes that are not activities, and fragments no longer attached, are ignored.
     */
    public static void openPage(Fragment fragment, String buttonId, int requestCode, Class model) {
        if (fragment == null || model == null || !Activity.class.isAssignableFrom(model)
                || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), model);
        intent.putExtra(EXTRA_BUTTON_ID, buttonId);
        fragment.startActivityForResult(intent, requestCode);
    }
}
