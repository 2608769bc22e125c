package appstate;

import android.app.Activity;

/** Gives access to the activity currently in front. */
public interface ApplicationProvider {

    /** The activity in front, or null when none is. */
    Activity getActivity();
}
