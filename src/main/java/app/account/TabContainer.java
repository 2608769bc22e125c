/*
 * Creates tab holders from an activity and URL, and clears tabs. Each holder gives its view and
 * subject, restores saved state, and takes bind and unbind calls.
 */
package app.account;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.subjects.PublishSubject;

public interface TabContainer extends BasePlugin {
    TabHolder createTabView(FragmentActivity activity, String url);
    void clearTabs();

    interface TabHolder {
        View getView();
        void restoreState(Bundle savedState);
        PublishSubject<Boolean> getSubject();
        void onBind();
        void onUnbind();
    }
}
