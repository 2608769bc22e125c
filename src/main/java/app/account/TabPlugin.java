/*
 * Tab plugin contract that creates tab views from an activity and URL, selects a tab by URL and
 * refreshes the tabs.
 */
package app.account;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.subjects.PublishSubject;

public interface TabPlugin extends BasePlugin {
    TabView createTab(FragmentActivity context, String url);
    void selectTab(String url);
    void refreshTabs();

    interface TabView {
        /**
         * Must never return null.
         */
        @NonNull
        View getView();
        void restoreState(Bundle savedState);
        PublishSubject<Boolean> getSubject();
    }
}
