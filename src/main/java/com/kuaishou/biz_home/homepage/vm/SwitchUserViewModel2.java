/*
 * Drives an account-switching page. loadUserList fetches the logged-in profiles, sorts them with
 * compareUsers and publishes them through userList. switchUser blocks repeat taps, raises
 * switching, which shows a progress dialog once bindActivity has attached an activity, and asks
 * the login plugin to update its setting for the chosen id. On success switching is lowered and
 * restartActivity runs; on failure switching is lowered, a toast is shown and the error is logged.
 */
package com.kuaishou.biz_home.homepage.vm;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;

import app.account.AuthPlugin;
import app.account.LoginPlugin;
import app.activity.ActivityProvider;
import app.homepage.rx.UserProfileRepository;
import app.log3.ShopErrorLog;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;

import async.SchedulerHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

import viewmodel.BaseViewModel;

import res.AnimRes;

public class SwitchUserViewModel2 extends BaseViewModel {

    public UserProfileRepository repository = new UserProfileRepository();

    public FragmentActivity activity;
    public ProgressFragment progressDialog;

    public MutableLiveData<List<KSMUserProfileInfo>> userList = new MutableLiveData<>();

    public MutableLiveData<Boolean> switching = new MutableLiveData<>();

    /**
     * Kept in a final field so the same Observer instance can be added in bindActivity and removed
     * in clearLoading.
     */
    public final Observer<Boolean> loadingObserver = b -> onLoadingChanged(b);

    /**
     * In-flight flag checked in switchUser; it stays true until restartActivity or onSwitchFailed
     * resets it.
     */
    public boolean isSwitching = false;

    public void loadUserList() {
        if (PatchProxy.applyVoid(null, this, SwitchUserViewModel2.class, "1")) {
            return;
        }

        addDisposable(repository.getUserProfiles()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onUserListLoaded(list), e -> onUserListError(e)));
    }

    /**
     * Turns auto-login off on the login plugin, then sets enter and exit transition animations on
     * the provider's current activity if there is one.
     */
    public void closeSwitchPage() {
        if (PatchProxy.applyVoid(null, this, SwitchUserViewModel2.class, "2")) {
            return;
        }

        ((LoginPlugin) ServiceRegistry.getService(1005742908)).setAutoLogin(false);
        Activity activity = ((ActivityProvider) ProviderRegistry.getProvider(1898062506))
                .getCurrentActivity();
        if (activity != null) {
            activity.overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
        }
    }

    public void switchUser(Activity currentActivity, KSMUserProfileInfo user) {
        if (PatchProxy.applyVoidTwoRefs(currentActivity, user, this, SwitchUserViewModel2.class, "3")) {
            return;
        }

        final String curId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        // A null user, or one whose id string equals the current id, is ignored; for example,
        // current id 100 and user id 100 start no switch.
        if (user == null || TextUtils.equals(curId, String.valueOf(user.mUserId))) {
            return;
        }
        if (isSwitching) {
            ToastUtils.show("切换账号中...");
            return;
        }
        // The flag is set before the request starts, so a tap that arrives while the request runs
        // hits the guard above; switching true makes loadingObserver show the dialog.
        isSwitching = true;
        switching.setValue(true);

        addDisposable(((LoginPlugin) ServiceRegistry.getService(1005742908))
                .updateSetting(String.valueOf(user.mUserId), false)
                .subscribeOn(SchedulerHolder.scheduler)
                .subscribe(b -> onSwitchSucceeded(currentActivity, b),
                        e -> onSwitchFailed(e)));
    }

    public final void restartActivity(Activity curActivity) {
        if (PatchProxy.applyVoidOneRefs(curActivity, this, SwitchUserViewModel2.class, "4")) {
            return;
        }

        ((AuthPlugin) ServiceRegistry.getService(-1625556673)).hideAuth(curActivity);

        // Resetting the flag here is what lets the next switchUser call proceed after a successful
        // switch.
        isSwitching = false;
    }

    public void bindActivity(FragmentActivity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, SwitchUserViewModel2.class, "5")) {
            return;
        }

        this.activity = activity;
        switching.observe(activity, loadingObserver);
    }

    public final void clearLoading() {
        if (PatchProxy.applyVoid(null, this, SwitchUserViewModel2.class, "6")) {
            return;
        }

        // With the observer detached, later switching changes show no dialog until bindActivity is
        // called again.
        switching.removeObserver(loadingObserver);
        this.activity = null;
    }

    private void onSwitchSucceeded(Activity curActivity, Boolean b) throws Exception {
        // Lowering switching first lets an active loadingObserver dismiss the dialog and call
        // clearLoading before the activity is restarted.
        switching.setValue(false);
        restartActivity(curActivity);
    }

    private void onSwitchFailed(Throwable t) throws Exception {
        switching.setValue(false);
        ToastUtils.show("切换失败");
        isSwitching = false;
        ShopErrorLog.logError("SwitchUserViewModel:", "switch user failed", t);
    }

    private void onLoadingChanged(Boolean loading) {
        // True shows the dialog only when an activity is bound; otherwise nothing is shown, and a
        // later false finds no dialog and skips clearLoading.
        if (loading) {
            if (activity != null) {
                progressDialog = new ProgressFragment();
                progressDialog.showImmediate(activity.getSupportFragmentManager(), "switchUserLoading");
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
                clearLoading();
            }
        }
    }

    /**
     * Sorts the current user's id first. Two accounts of the same kind sort by numeric id
     * ascending; mixed kinds depend on cur: when cur is false non-sub accounts come first, and
     * when it is true sub-accounts do. Example: with cur false and x a sub-account, true ^ true =
     * false, so the result is 1 and x goes after y. Non-numeric ids make Long.parseLong throw.
     */
    public static int compareUsers(String curId, boolean cur, KSMUserProfileInfo x, KSMUserProfileInfo y) {
        if (TextUtils.equals(curId, x.mUserId)) {
            return -1;
        } else {
            if (TextUtils.equals(curId, y.mUserId)) {
                return 1;
            } else {
                if (!(x.isSubAccount() ^ y.isSubAccount())) {
                    return Long.compare(Long.parseLong(x.mUserId), Long.parseLong(y.mUserId));
                } else {
                    return !cur ^ x.isSubAccount()
                            ? -1
                            : 1;
                }
            }

        }
    }

    private void onUserListLoaded(List<KSMUserProfileInfo> profileInfos) throws Exception {
        // A null or empty list counts as a failure: a toast is shown and userList keeps its old
        // value.
        if (profileInfos == null || profileInfos.size() < 1) {
            ToastUtils.show("获取登录信息失败");
            return;
        }

        // Read once before sorting, so every comparison uses the same id and expiry state.
        final String curId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        final boolean cur = ((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired();
        Collections.sort(profileInfos, (x, y) -> {
            return compareUsers(curId, cur, x, y);
        });

        userList.setValue(profileInfos);
    }

    public static void onUserListError(Throwable t) throws Exception {
        ToastUtils.show("获取登录信息失败");
        ShopErrorLog.logError("SwitchUserViewModel", "get multiLoginUserIds failed", t);
    }
}
