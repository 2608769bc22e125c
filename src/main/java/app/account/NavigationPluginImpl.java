package app.account;

import android.app.Activity;

/**
 * The navigation plugin the registry hands out under NavigationPlugin's id. The seller pages'
 * buyer button and the widget's close button lead back out of the seller page to the page it was
 * opened over: that is possible only when the page is not the root of its task (the home page of
 * the app itself has nothing under it, so there the buttons stay hidden).
 */
public class NavigationPluginImpl implements NavigationPlugin {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean canNavigateTo(Activity source) {
        return source != null && !source.isFinishing() && !source.isTaskRoot();
    }

    /** Leaves the seller page for the page under it; does nothing where there is none. */
    @Override
    public void navigateTo(Activity source) {
        if (canNavigateTo(source)) {
            source.finish();
        }
    }
}
