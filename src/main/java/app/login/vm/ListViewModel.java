/*
 * Holds the state for a screen that lists shop accounts and lets the user pick one.
 * readIntentExtras fills accounts and chainKey from the launching Intent, and chooseAccount then
 * sends the chosen user id with that chainKey to LoginManager, so it should run after the extras
 * are read. loading goes true when a selection starts and back to false in either callback or on a
 * synchronous failure. Separately, loadChain watches user status on an io thread and, for each
 * emission on the main thread, passes the current login info and sns type to
 * LoginHelper.updateMemoryData.
 */
package app.login.vm;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;

import app.account2.AccountHelper;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.login.view.MultiAccountChooseActivity;
import com.kuaishou.biz_account.loginv2.model.SelectShopBean;
import com.kuaishou.merchant.core.App;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.robust.PatchProxy;

import app.uiutil.CollectionUtils2;
import common.IntentUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import mvvm.BaseViewModel;

public class ListViewModel extends BaseViewModel {
  public static final String TAG = "MultiAccountChoose";

  public ObservableArrayList<SelectShopBean> accounts = new ObservableArrayList<>();
  public MutableLiveData<Boolean> loading = new MutableLiveData<>();
  public String chainKey;

  public void readIntentExtras(Intent intent) {
    // When PatchProxy reports it handled the call, the method returns without touching any state;
    // the same guard opens chooseAccount and loadChain.
    if (PatchProxy.applyVoidOneRefs(intent, this, ListViewModel.class, "1")) {
      return;
    }
    ArrayList<SelectShopBean> userInfos = (ArrayList<SelectShopBean>) IntentUtils2.getExtra(intent,
        "userInfos");
    // A missing or empty list leaves accounts as it was; addAll appends, so reading extras twice
    // adds the same entries again.
    if (!CollectionUtils2.isEmpty(userInfos)) {
      accounts.addAll(userInfos);
    }
    // chainKey is read whether or not any accounts were found.
    chainKey = (String) IntentUtils2.getExtra(intent, "chainKey");
  }

  public void chooseAccount(SelectShopBean currentItem) {
    if (PatchProxy.applyVoidOneRefs(currentItem, this, ListViewModel.class, "2")) {
      return;
    }
    // Both callbacks reset loading. If selectTargetUser throws synchronously, the exception is
    // logged, loading is reset and no disposable is kept.
    loading.setValue(true);
    Disposable disposable = null;
    try {
      disposable = LoginManager.getInstance().selectTargetUser(String.valueOf(currentItem.mUserId), chainKey)
          .subscribe(this::onLoginSuccess, this::onLoginError);
    } catch (Exception e) {
      ShopCodebaseLog.error(TAG, "chooseAccountLogin", e);
      loading.setValue(false);
    }
    // Only a subscription that was actually created is handed to addDisposable.
    if (disposable != null) {
      addDisposable(disposable);
    }
  }

  private void onLoginSuccess(LoginInfo loginInfo) throws Exception {
    loading.setValue(false);
  }

  private void onLoginError(Throwable throwable) throws Exception {
    loading.setValue(false);
    // 这种一般是重复点击导致的
    if (throwable instanceof IllegalStateException) {
      ShopCodebaseLog.debug(TAG, "dup click");
      return;
    }
    // Any other error closes the screen, but only when the most recently created activity is the
    // choose screen; the error is logged either way.
    Activity activity = App.Companion.getInstance().getLastCreatedActivity();
    if (activity instanceof MultiAccountChooseActivity) {
      activity.finish();
    }
    ShopCodebaseLog.error(TAG, "chooseAccountLogin", throwable);
  }

  public void loadChain() {
    if (PatchProxy.applyVoid(null, this, ListViewModel.class, "3")) {
      return;
    }
    // Subscribing on io and observing on main means onChainLoaded and logChainError run on the
    // main thread.
    addDisposable(LoginHelper.observeUserStatus()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ListViewModel::onChainLoaded, ListViewModel::logChainError));
  }

  /**
   * The emitted Integer is unused; each emission just pushes the current login info and sns type
   * to LoginHelper.
   */
  public static void onChainLoaded(Integer integer) throws Exception {
    LoginHelper.updateMemoryData(AccountHelper.getLoginInfo(), AccountHelper.getSnsType2());
  }

  public static void logChainError(Throwable throwable) throws Exception {
    ShopErrorLog.logError("MultiAccountChooseViewModel", "", throwable);
  }
}
