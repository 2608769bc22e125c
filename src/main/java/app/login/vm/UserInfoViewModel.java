/*
 * Backs a view that shows the logged-in user's shop info and starts a login. loadUserInfo fetches
 * shop info for the current user id on an io thread and posts it into userInfo on the main thread;
 * userInfo starts as a default bean, so observers have a value before any fetch completes.
 * createClickListener wraps performLogin in a one-second DebounceClickListener. performLogin
 * clears the can-open-shop flag, runs the app launch task, turns an error carried inside the task
 * output into a thrown exception through checkResult, and on a KwaiException logs out every
 * account and marks login failed.
 */
package app.login.vm;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.account2.AccountHelper;
import app.util.ErrorUtil;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.prefs.user.ShopPrefs;
import app.task.BaseTask;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.login.model.ShopInfoRepository;
import com.kuaishou.merchant.core.model.KSUserInfoBean;
import com.kuaishou.merchant.core.util.DebounceClickListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.model.KwaiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mvvm.BaseViewModel;

public class UserInfoViewModel extends BaseViewModel {
  public static final String TAG = "f";

  public ShopInfoRepository loginModel = new ShopInfoRepository();

  public MutableLiveData<KSUserInfoBean> userInfo = new MutableLiveData<>(KSUserInfoBean.createDefault());

  /**
   * 结果中带有错误时直接抛出
   */
  public static BaseTask checkResult(BaseTask task) throws Exception {
    // Example: an output whose error is an IOException is rethrown as is, while a Throwable that
    // is not an Exception, such as an Error, is wrapped in a new Exception with it as cause. A
    // null output or a null error returns the task unchanged.
    if( task.getOutput()!=null && task.getOutput().error != null){
      if( task.getOutput().error instanceof Exception){
        throw (Exception) task.getOutput().error;
      }
      throw new Exception(task.getOutput().error);
    }
    return task;
  }

  /**
   * Reached only when checkResult found no error in the task output.
   */
  public static void logLoginSuccess(BaseTask task) throws Exception {
    ShopCodebaseLog.debug(TAG, "no error found when login");
  }

  private void onLoginFailed(Throwable throwable) throws Exception {
    ShopErrorLog.logError(TAG, "login fail", throwable);
    // Only a KwaiException clears all accounts and raises the failure flag; any other error is
    // just logged.
    if (throwable instanceof KwaiException) {
      // 确保清空所有账号
      LoginHelper.logoutAllUser();
      setLoginFailed(true);
    }
  }

  public void loginAndRefresh(){
    if (PatchProxy.applyVoid(null, this, UserInfoViewModel.class, "2")) {
      return;
    }
    // The open-shop URL is opened before the current page is finished.
    openUrl(LoginHelper.getOpenShopUrl());
    finishPage();
  }

  private void updateUserInfo(KSUserInfoBean ksUserInfoBean) throws Exception {
    userInfo.setValue(ksUserInfoBean);
  }

  public static void logUserInfoError(Throwable throwable) throws Exception {
    ErrorUtil.logErrorWithTag(TAG, throwable);
  }

  public View.OnClickListener createClickListener(){
    // PatchProxyResult.class is the sentinel meaning no patch handled the call; any other result
    // is returned as the listener.
    Object result = PatchProxy.apply(null, this, UserInfoViewModel.class, "3");
    if (result != PatchProxyResult.class) {
      return (View.OnClickListener) result;
    }
    //点击后去登录
    return new DebounceClickListener(1000L, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
          return;
        }
        performLogin();

      }
    });
  }

  public void performLogin(){
    if (PatchProxy.applyVoid(null, this, UserInfoViewModel.class, "4")) {
      return;
    }
    // The flag is cleared before the launch starts, whether or not login later succeeds.
    ShopPrefs.setCanOpenShop(false);
    // With no observeOn, map and both callbacks run on whatever thread the launch emits on, not
    // necessarily the main thread.
    addDisposable(LoginManager.getInstance().startAppLaunch(false)
        .subscribeOn(Schedulers.io())
        .map(task -> checkResult(task))
        .subscribe(task -> logLoginSuccess(task), this::onLoginFailed));
  }

  public void loadUserInfo() {
    if (PatchProxy.applyVoid(null, this, UserInfoViewModel.class, "1")) {
      return;
    }
    // The user id is read at call time, so a later account switch needs another call to refresh
    // userInfo.
    String userId = AccountHelper.getLoginUserId();
    addDisposable(loginModel.fetchShopInfo(userId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::updateUserInfo, UserInfoViewModel::logUserInfoError));
  }
}
