/*
 * Starts the launch-time login chain. execute subscribes to a login-status stream from
 * LoginHelper, either observeUserConsistency when useNewLoginFlow is set or observeUserStatus
 * otherwise, and handles each status on the main thread. Status 0 with a logged-in account hands
 * off to ShopUserJudgeTask, status 1 logs everyone out to the login page, and status 2 replaces
 * the remembered activity with ContinueOpenShopActivity. Status 3 runs the switch-user flow, whose
 * result code comes back through the same handler.
 */
package com.kuaishou.biz_account.login.inner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import app.account2.AccountHelper;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.task.BaseTask;
import app.util.DisposableUtils;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.login.view.ContinueOpenShopActivity;
import com.kuaishou.merchant.core.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

// 这里处理了登录，如果登录了，就会来判断店铺用户等
public class StartAppTask extends BaseTask<StartAppTask.StartAppParams, LoginBaseTask.LoginResult> {
  public static final String TAG = "StartAppTask";

  /**
   * Status codes handleLoginResult switches on; any other value falls through to an empty result.
   */
  public static final int RESULT_MERCHANT_LOGGED_IN = 0;
  public static final int RESULT_LOGIN_RESET = 1;
  public static final int RESULT_CONTINUE_OPEN_SHOP = 2;
  public static final int RESULT_OPEN_SHOP_CHECK = 3;

  public Disposable loginDisposable;

  private Disposable switchUserDisposable;

  public StartAppTask(StartAppParams input) {
    super(input);
  }

  public static class StartAppParams extends BaseTask.TaskParams {
    public boolean useNewLoginFlow = true;
    public WeakReference<Activity> activityRef;
  }

  /**
   * needHuiduCheck sets useNewLoginFlow, which chooses the stream execute watches. The last
   * started activity is held only weakly.
   */
  public static StartAppTask create(String chainKey, boolean needHuiduCheck) {
    StartAppParams taskParams = new StartAppParams();
    taskParams.chainKey = chainKey;
    taskParams.activityRef = new WeakReference<>(App.Companion.getInstance().getLastStartedActivity());
    taskParams.useNewLoginFlow = needHuiduCheck;
    return new StartAppTask(taskParams);
  }

  @Override
  public void complete() {
    super.complete();
    DisposableUtils.disposeQuietly(loginDisposable);
    DisposableUtils.disposeQuietly(switchUserDisposable);
  }

  @Override
  public void execute() {
    // Disposing first means a re-run replaces the previous stream subscription instead of adding a
    // second one.
    DisposableUtils.disposeQuietly(loginDisposable);
    loginDisposable = observeLoginProcess()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::onLoginProcessResult);
  }

  @SuppressLint("CheckResult")
  @Override
  public LoginBaseTask.LoginResult createOutput() {
    return new LoginBaseTask.LoginResult();
  }

  public final Observable<Integer> observeLoginProcess() {
    if (getInput().useNewLoginFlow) {
      return LoginHelper.observeUserConsistency();
    } else {
      return LoginHelper.observeUserStatus();
    }
  }

  private void onLoginProcessResult(Integer status) throws Exception {
    handleLoginResult(status);
  }

  public final void handleLoginResult(Integer status) {
    new StringBuilder().append("processLoginProcessResult execute")
      .append(status);
    ShopCodebaseLog.info("StartAppTask", "#processLoginProcessRes:" + status);
    switch (status) {
      case RESULT_MERCHANT_LOGGED_IN:
        // Status 0 is acted on only while the account is still logged in. Otherwise it is handled
        // like status 1.
        if (AccountHelper.isLoggedIn()) {
          LoginHelper.refreshToken();

          ShopUserJudgeTask.JudgeParams input = new ShopUserJudgeTask.JudgeParams();
          input.loginInfo = AccountHelper.getLoginInfo();
          input.source = "KUAI_SHOU";
          // With checkSameLogin false, gotoMainActivity's same-login flag is false for this
          // launch.
          input.checkSameLogin = false;
          setNext(new ShopUserJudgeTask(input));
        } else {
          ShopErrorLog.logMessage("StartAppTask", " not merchantLogined, go to login page");
          LoginHelper.logoutAllUser();
          LoginHelper.gotoLoginPage();
        }
        break;

      case RESULT_LOGIN_RESET:
        LoginHelper.logoutAllUser();
        LoginHelper.gotoLoginPage();
        break;

      case RESULT_CONTINUE_OPEN_SHOP:
        // Missing params, a missing reference or a collected activity are only logged, and the
        // shared result below is still set.
        if (null == getInput() || null == getInput().activityRef) {
          ShopErrorLog.logFormatted("StartAppTask", "go to reopen page failed", "data is null or activity is null");
          break;
        }
        Activity activity = getInput().activityRef.get();
        if (activity != null) {
          Intent intent = new Intent(activity.getApplicationContext(), ContinueOpenShopActivity.class);
          // The old activity is finished after the new one is started, so ContinueOpenShopActivity
          // is left in its place.
          activity.startActivity(intent);
          activity.finish();
        } else {
          ShopErrorLog.logFormatted("StartAppTask", "go to reopen page failed", "data is null or activity is null");
        }
        break;

      case RESULT_OPEN_SHOP_CHECK:
        // The switch-user flow runs on IO and feeds its code back here on the main thread. That
        // second pass sets output and notifies.
        DisposableUtils.disposeQuietly(switchUserDisposable);
        switchUserDisposable = Observable.create(LoginHelper::startSwitchUserFlow)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::onOpenShopResult, throwable -> {
            ShopErrorLog.logMessage("StartAppTask", "switch user flow failed: " + throwable);
            setOutput(new LoginBaseTask.LoginResult());
            notifyResult();
          });
        // This return skips the shared output below. On error the task still notifies, with an
        // empty result.
        return;
      default:
    }

    // Runs for every status except 3, which notifies once its flow has finished.
    setOutput(new LoginBaseTask.LoginResult());
    notifyResult();
  }

  /**
   * Feeds the switch-user code back through the same switch; for example, a 1 logs out and opens
   * the login page.
   */
  private void onOpenShopResult(Integer code) throws Exception {
    handleLoginResult(code);
  }
}
