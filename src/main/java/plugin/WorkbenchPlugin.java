package plugin;

import androidx.fragment.app.Fragment;

/** The workbench (seller home) module as the main page sees it. */
public interface WorkbenchPlugin {

    /** A new fragment of the home tab. */
    Fragment createHomeFragment();

    /** Reloads the home page shown in the home tab. */
    void refreshHomePage();
}
