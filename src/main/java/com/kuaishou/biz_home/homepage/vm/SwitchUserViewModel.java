/*
 * Backs an account-switching screen: it loads the signed-in user's account list, sorts it for
 * display and switches the session to a chosen account. loadUserList fetches through the
 * repository and publishes the sorted list in userList. switchUser sets the switching guard and
 * raises loadingState, which shows a progress dialog via the observer registered in
 * attachActivity. Success or failure clears loadingState and the guard. Lowering the flag
 * dismisses the dialog and detaches the activity, so attachActivity must run again before the next
 * switch can show progress.
 */
package com.kuaishou.biz_home.homepage.vm;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.library.widget.popup.toast.ToastUtil;
import com.kwai.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

import arch.RxViewModel;

import report.ErrorLogger;

import rx.Schedulers2;

import merchant.plugin.ContextPlugin;
import merchant.plugin.LoginPlugin;

import app.service.ServiceLocator;

import singleton.Singleton;

import appstate.ApplicationProvider;

import res.AnimIds;

import repository.UserListRepository;

public class SwitchUserViewModel extends RxViewModel {
    /**
     * Holds the sorted account list; it is only set when the fetch returns at least one entry.
     */
    public MutableLiveData<List<KSMUserProfileInfo>> userList = new MutableLiveData<>();

    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public UserListRepository repo = new UserListRepository();

    public FragmentActivity activity;

    public ProgressFragment progressFragment;

    /**
     * One fixed instance, so the removeObserver call in detachActivity matches the observe call in
     * attachActivity.
     */
    public final Observer<Boolean> loadingObserver = loading -> onLoadingChanged(loading);

    /**
     * Blocks overlapping switch requests; it is cleared in restartApp and onSwitchError.
     */
    public boolean switching = false;
    public void loadUserList() {
        if (PatchProxy.applyVoid(null, this, SwitchUserViewModel.class, "1")) {
            return;
        }
        // Results are delivered on the main thread, so onUserListLoaded can use setValue; the
        // disposable is tracked by RxViewModel.
        addDisposable(repo.fetchUserList().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUserListLoaded, SwitchUserViewModel::onUserListError));
    }

    private void onUserListLoaded(List<KSMUserProfileInfo> data) throws Exception {
        if (data != null && data.size() >= 1) {
            String currentUid = ((LoginPlugin) ServiceLocator.get(1005742908)).getUserId();
            boolean isFirstLaunch = ((LoginPlugin) ServiceLocator.get(1005742908)).isFirstLaunch();
            // Sorts the repository's list in place before publishing it.
            Collections.sort(data, (a, b) -> compareUsers(currentUid, isFirstLaunch, a, b));
            userList.setValue(data);
        } else {
            ToastUtil.show("获取登录信息失败");
        }

    }

    // 当前登录账号排在最前；主/子账号类型相同时按 userId 升序
    public static int compareUsers(String uid, boolean isFirstLaunch, KSMUserProfileInfo a, KSMUserProfileInfo b) {
        // Example: uid "5", a is main account "3", b is sub account "7", not first launch; neither
        // matches uid, types differ, !false ^ false is true, so a sorts first.
        if (TextUtils.equals(uid, a.mUserId)) {
            return -1;
        }
        if (TextUtils.equals(uid, b.mUserId)) {
            return 1;
        }

        if (a.isSubAccount() ^ b.isSubAccount()) {
            // When isFirstLaunch is false, main accounts come before sub accounts; when it is
            // true, sub accounts come first.
            if (!isFirstLaunch ^ a.isSubAccount()) {
                return -1;
            }
            return 1;
        }
        // Ids are compared numerically, so "9" sorts before "10"; a non-numeric id makes parseLong
        // throw.
        return Long.compare(Long.parseLong(a.mUserId), Long.parseLong(b.mUserId));
    }


    public static void onUserListError(Throwable throwable) throws Exception {
        ToastUtil.show("获取登录信息失败");
        ErrorLogger.logError("SwitchUserViewModel", "get multiLoginUserIds failed", throwable);

    }

    private void onLoadingChanged(Boolean loading) {
        // A true value shows the dialog only if an activity is attached; otherwise nothing is
        // displayed.
        if (loading) {
            if (activity != null) {
                progressFragment = new ProgressFragment();
                progressFragment.showImmediate(activity.getSupportFragmentManager(), "switchUserLoading");
            }
        } else {
            // Detaching happens only when a dialog was shown, so a false value with no dialog
            // leaves the observer registered.
            if (progressFragment != null) {
                progressFragment.dismiss();
                progressFragment = null;
                detachActivity();
            }

        }

    }


    public void exitSwitchAnimation() {
        if (PatchProxy.applyVoid(null, this, SwitchUserViewModel.class, "2")) {
            return;
        }
        ((LoginPlugin) ServiceLocator.get(1005742908)).setAutoLogin(false);
        Activity activity = ((ApplicationProvider) Singleton.get(1898062506)).getActivity();
        if (activity != null) {
            activity.overridePendingTransition(AnimIds.switch_enter, AnimIds.switch_exit);
        }
    }

    private void onSwitchSuccess(Activity activity, Boolean result) throws Exception {
        // Lowering the flag dismisses the dialog through onLoadingChanged before restartApp runs.
        loadingState.setValue(false);
        restartApp(activity);

    }

    public final void restartApp(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, SwitchUserViewModel.class, "4")) {
            return;
        }
        ((ContextPlugin) ServiceLocator.get(-1625556673)).onActivityCreated(activity);
        switching = false;
    }

    private void onSwitchError(Throwable throwable) throws Exception {
        loadingState.setValue(false);
        ToastUtil.show("切换失败");
        switching = false;
        ErrorLogger.logError("SwitchUserViewModel:", "switch user failed", throwable);
    }

    public void attachActivity(FragmentActivity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, SwitchUserViewModel.class, "5")) {
            return;
        }
        this.activity = activity;
        loadingState.observe(activity, loadingObserver);
    }

    public final void detachActivity() {
        if (PatchProxy.applyVoid(null, this, SwitchUserViewModel.class, "6")) {
            return;
        }
        loadingState.removeObserver(loadingObserver);
        this.activity = null;
    }

    public void switchUser(Activity activity, KSMUserProfileInfo userInfo) {
        if (PatchProxy.applyVoidTwoRefs(activity, userInfo, this, SwitchUserViewModel.class, "3")) {
            return;
        }
        String localUid = ((LoginPlugin) ServiceLocator.get(1005742908)).getUserId();
        // Does nothing for a null target or the account already logged in.
        if (userInfo == null || TextUtils.equals(localUid, String.valueOf(userInfo.mUserId))) {
            return;
        }
        if (switching) {
            ToastUtil.show("切换账号中...");
            return;
        }
        switching = true;
        // Starts the progress dialog through loadingObserver when an activity is attached.
        loadingState.setValue(true);

        // The privacy update runs on the IO scheduler with the target id; its success or error
        // ends the switch.
        addDisposable(((LoginPlugin) ServiceLocator.get(1005742908)).updatePrivacy(String.valueOf(userInfo.mUserId), false).subscribeOn(Schedulers2.IO).subscribe(result -> onSwitchSuccess(activity, result), this::onSwitchError));
    }
}
