package profile;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.model.UserInfoDataBean;

import java.lang.ref.WeakReference;
import java.util.List;

import app.account.LoginPlugin;
import app.account.RouterPlugin;
import app.service2.ServiceRegistry;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import userinfo.MerchantApiService;

/**
 * State of the profile information page: the two entrances of the seller's profile, the roles
 * of the signed-in sub-account, and whether the page's actions are enabled.
 */
public class ProfileViewModel extends ViewModel {

    public final MutableLiveData<UserInfoDataBean.Entrance> firstEntrance = new MutableLiveData<>();
    public final MutableLiveData<UserInfoDataBean.Entrance> secondEntrance = new MutableLiveData<>();
    public final MutableLiveData<List<KSMUserProfileInfo.AccountRole>> subAccountRoles = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);

    private final CompositeDisposable disposables = new CompositeDisposable();
    @Nullable
    private WeakReference<Activity> activityRef;

    /** The activity the entrances open their pages from. */
    public void attach(@Nullable Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * Reads the roles of the signed-in account and loads the profile's entrances; a failed load
     * keeps the entrances shown before.
     */
    public void refresh() {
        LoginPlugin login = (LoginPlugin) ServiceRegistry.getService(1005742908);
        KSMUserProfileInfo profile = login.getUserProfile(login.getUserId());
        subAccountRoles.setValue(profile != null && profile.mProfileInfo != null
                ? profile.mProfileInfo.mSubAccountRole : null);
        disposables.add(MerchantApiService.getInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    UserInfoDataBean body = response.body();
                    if (body == null) {
                        return;
                    }
                    List<UserInfoDataBean.Entrance> entrances =
                            body != null && body.mData != null ? body.mData.entrance : null;
                    firstEntrance.setValue(entrances != null && entrances.size() > 0 ? entrances.get(0) : null);
                    secondEntrance.setValue(entrances != null && entrances.size() > 1 ? entrances.get(1) : null);
                }, throwable -> {
                }));
    }

    /** Opens the entrance's page; an entrance without a URL, or no attached activity, does nothing. */
    public void handleEntranceClick(@Nullable UserInfoDataBean.Entrance entrance) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (entrance == null || TextUtils.isEmpty(entrance.url) || activity == null) {
            return;
        }
        ((RouterPlugin) ServiceRegistry.getService(316833690)).openPage(activity, entrance.url);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
