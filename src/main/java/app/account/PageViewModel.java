/*
 * Page plugin contract exposing loading and error flags as LiveData, data and title streams, the
 * page and host fragments, and page actions such as reload and badge updates.
 */
package app.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

public interface PageViewModel extends BasePlugin {
    MutableLiveData<Boolean> getLoadingState();
    MutableLiveData<Boolean> getErrorState();
    <T> Observable<T> observeData();
    Fragment getPageFragment();
    Intent createIntent(Activity context, boolean silent);
    void reload();
    void onPageResume();
    void clearPage();
    Observable<String> observePageTitle();
    void updateBadge(int count, String color);
    Fragment getHostFragment();

    /** Sets the page model up with the application at startup: its app-create hook runs. */
    default void init(Application application) {
        // Forwards to the inherited hook, so overriding onAppCreate changes what init does.
        onAppCreate(application);
    }
}
