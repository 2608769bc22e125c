/*
 * Home page plugin contract: it builds the page URL from parameters, supplies its fragment, and
 * streams tabs, title and badge count.
 */
package app.account;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.model.HomePageParams;

import app.storage.UserBusinessModel;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public interface HomePlugin extends BasePlugin {
    String buildHomeUrl(HomePageParams request);
    /**
     * A BehaviorSubject hands each new subscriber the latest loading value.
     */
    BehaviorSubject<Boolean> getLoadingSubject();
    Fragment getHomeFragment();
    Observable<List<UserBusinessModel>> getTabs();
    void openTab(Activity activity, String url);
    Observable<String> observeTitle();
    Observable<Integer> getBadgeCount();
    void refreshHome();
}
