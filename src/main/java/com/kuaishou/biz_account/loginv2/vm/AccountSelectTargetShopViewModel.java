/*
 * Holds the state for choosing a target shop after login. restoreArguments loads the shop list and
 * chain key from the fragment's bundle. chooseAccount sends the picked shop's user id and the
 * chain key to LoginManager.selectTargetUser. Results travel as a loading flag and (success, text)
 * messages, and the fragment finishes its activity on any false message. checkAccountChange
 * re-reads user status and refreshes the in-memory login data.
 */
package com.kuaishou.biz_account.loginv2.vm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.account2.AccountHelper;

import basevm.BaseViewModel;

import bundleutil.BundleUtils;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.loginv2.model.SelectShopBean;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.middleware.login.model.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import app.uiutil.CollectionUtils2;

public class AccountSelectTargetShopViewModel extends BaseViewModel {

    public static final String TAG = "AccountSelectTargetShopViewModel";
    /**
     * Set only by restoreArguments and read by the fragment for the adapter and for stats.
     */
    public MutableLiveData<ArrayList<SelectShopBean>> shopList = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData(false);
    public MutableLiveData<Pair<Boolean, String>> messageLiveData = new MutableLiveData<>();
    /**
     * -1 means no shop is selected; the fragment enables confirm only for values of 0 or more.
     */
    public MutableLiveData<Integer> selectedIndex = new MutableLiveData(-1);
    /**
     * Null until restoreArguments accepts a non-empty key; sent with every selectTargetUser call.
     */
    public String chainKey;

    public void chooseAccount(@Nullable SelectShopBean selectedShop) {
        // A null shop posts a failure, which makes the observing fragment finish the activity.
        if (selectedShop == null) {
            messageLiveData.postValue(new Pair<>(false, "登录失败"));
            return;
        }
        loadingLiveData.setValue(true);

        // An exception thrown while building or subscribing is logged and posted as a failed login. The subscription then
        // stays null and nothing is added to the disposables.
        Disposable subscription = null;
        try {
            // The numeric user id is sent as its decimal string.
            subscription = LoginManager.getInstance().selectTargetUser(String.valueOf(selectedShop.mUserId), chainKey).subscribe(
                    loginInfo -> {
                        onLoginSuccess(loginInfo);
                    }, throwable -> {
                        onLoginError(throwable);
                    });
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "chooseAccountLogin", e);
            loadingLiveData.setValue(false);
            messageLiveData.postValue(new Pair<>(false, "登录失败"));
        }
        if (subscription != null) {
            addDisposable(subscription);
        }
    }

    private void onLoginSuccess(LoginInfo loginInfo) throws Exception {
        loadingLiveData.setValue(false);
        // Posts (true, ""), which the fragment's message observer ignores.
        messageLiveData.postValue(new Pair<>(true, ""));
    }

    private void onLoginError(Throwable throwable) throws Exception {
        loadingLiveData.setValue(false);
        // An IllegalStateException is only logged as a repeated click. No message is posted, so
        // the screen stays open with loading cleared.
        if (throwable instanceof IllegalStateException) {
            ShopCodebaseLog.debug(TAG, "dup click");
        } else if (throwable instanceof AzerothResponseException) {
            String error = ((AzerothResponseException) throwable).mErrorMessage;
            if (TextUtils.isEmpty(error)) {
                error = "登录失败";
            }
            messageLiveData.postValue(new Pair<>(false, error));
        } else {
            messageLiveData.postValue(new Pair<>(false, "登录失败"));
            ShopCodebaseLog.error(TAG, "chooseAccountLogin", throwable);
        }
    }

    public void restoreArguments(@NonNull Bundle args) {
        // Both values are cast unchecked from the bundle entries that newInstance wrote.
        ArrayList<SelectShopBean> userInfoList = (ArrayList<SelectShopBean>) BundleUtils.get(args, "userInfos");
        String chainKey = (String) BundleUtils.get(args, "chainKey");

        // A missing list, an empty list or an empty chain key leaves both fields untouched. For
        // example, two shops with an empty key set nothing, and the shop list stays without a
        // value.
        if (userInfoList == null || TextUtils.isEmpty(chainKey) || CollectionUtils2.isEmpty(userInfoList)) {
            return;
        }
        this.shopList.setValue(userInfoList);
        this.chainKey = chainKey;
    }

    public void checkAccountChange() {
        ShopCodebaseLog.debug("onAccountChangeCheck", "onAccountChangeCheck");
        // Observed on the main thread, since the callbacks run on it.
        addDisposable(LoginHelper.observeUserStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginInfo -> {
                    onAccountCheckSuccess(loginInfo);
                },
                throwable -> {
                    onAccountCheckError(throwable);
                }
        ));
    }

    public static void onAccountCheckError(Throwable throwable) throws Exception {
        ShopErrorLog.logError("AccountSelectTargetShopViewModel", "", throwable);
    }

    public static void onAccountCheckSuccess(Integer integer) throws Exception {
        // The emitted value is not used; the refresh reads the current login info and sns type
        // from AccountHelper.
        LoginHelper.updateMemoryData(AccountHelper.getLoginInfo(), AccountHelper.getSnsType2());
    }
}
