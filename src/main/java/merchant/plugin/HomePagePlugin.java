package merchant.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.model.HomePageParams;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A module that provides a page of the seller's home (such as the profile): its lifecycle hooks,
 * its fragment and the data the home shows about it.
 */
public interface HomePagePlugin {

    void onAppCreate(Application application);

    void attach(Context context);

    void onCreate();

    /** A new fragment of the module's page. */
    Fragment getFragment();

    boolean isEnabled();

    void onLoginInfoChange(AccountInfo accountInfo);

    void onLogout();

    void onConfigurationChanged(Configuration configuration);

    void onTrimMemory(int level);

    void onLowMemory();

    /** URL of the module's web page for the home page's parameters. */
    String buildUrl(HomePageParams homePageParams);

    /** Emits whether the shop is open. */
    BehaviorSubject<Boolean> getSubject();

    /** Opens the module's main screen from the activity, tagged with the source. */
    void openHome(Activity activity, String source);

    /** Emits the module's title (for the profile: the customer-service URL). */
    Observable<String> observeTitle();

    /** Emits the module's unread count. */
    Observable<Integer> observeCount();
}
