/*
 * Runs login flows such as SMS code, mobile, password, third-party auth, user switch, retry and
 * app launch as BaseTask objects grouped into chains by a generated task id. A flow-starting
 * method registers a TaskState under a new id, starts a task through executeTask, and returns an
 * Observable over that state's PublishSubject, mapped on the main thread to LoginInfo, a result
 * pair or a Boolean. Several flows first ask the login component API whether the bid variant
 * applies and store the answer in bLoginEnabled or bLoginAvailable. Those flags then pick the task
 * to run and the flag in the result pair. cancelAllTasks marks every registered chain canceled, so
 * later executeTask calls on those chains return without starting.
 */
package com.kuaishou.biz_account.login;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.kuaishou.biz_account.api.bean.IsUseBLoginComponent;
import com.kuaishou.biz_account.login.inner.LoginBaseTask;
import com.kuaishou.biz_account.login.inner.PasswordLoginTask;
import com.kuaishou.biz_account.login.inner.ShopRouteTask;
import com.kuaishou.biz_account.login.inner.SmsCodeLoginTask;
import com.kuaishou.biz_account.login.inner.SnsLoginTask;
import com.kuaishou.biz_account.login.inner.StartAppTask;
import com.kuaishou.biz_account.login.inner.SwitchUserTask;
import com.kuaishou.biz_account.login.inner.TargetUserLoginTask;
import com.kuaishou.biz_account.loginv2.model.LoginMethod;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.App;
import com.kwai.middleware.authcore.AuthPlatform;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import app.account2.AccountHelper;
import app.account.api.LoginComponentApi;
import app.login.task.LoginSelectTargetUserTask;
import app.login.task.PasswordLoginBidTask;
import app.login.task.SelectTargetUserTask;
import bidtask.SmsCodeLoginBidTask;
import app.login.task.SmsCodeUseBidTask;
import login2.LoginCallback;
import app.config9.MerchantAppConfig;
import app.log3.ShopCodebaseLog;
import api.config.NetworkUtils2;
import sms.GetSmsCodeTask;
import app.config2.SwitchConfigManagerImpl;
import app.task.BaseTask;

/**
 * Normally reached through getInstance, which lazily creates one shared instance.
 */
public final class LoginManager {

  public static final String LOG_TAG = "LoginManager";

  /**
   * Per-chain bookkeeping kept in taskStates under a task id: the task most recently run on the
   * chain, the cancel mark, tasks parked by class for a later resume, and the subject that the
   * returned Observables map.
   */
  public static class TaskState {

    /**
     * Set by executeTask to the latest task on this chain, even when the chain is already
     * canceled; cancelAllTasks calls complete on it.
     */
    public BaseTask task;
    /**
     * 标记这个登录流程是否被cancel掉，cancel以后，登录流程会直接终止
     */
    public boolean canceled;
    /**
     * Keyed by the task's runtime class, so attaching a second task of the same class replaces the
     * first.
     */
    public Map<Class<? extends BaseTask>, BaseTask> tasks = new HashMap<>();
    /**
     * A PublishSubject keeps no past items, so a subscriber attached after an emission misses it;
     * startSwitchUserFull adds replay for that reason.
     */
    public PublishSubject<BaseTask> subject = PublishSubject.create();
  }

  /**
   * Volatile so that an instance written inside the lock is fully visible to threads that read it
   * without taking the lock.
   */
  public static volatile LoginManager instance;

  public static LoginManager getInstance() {
    // A result other than the PatchProxyResult class sentinel means the patch hook handled the
    // call, and it is returned instead of running the body; the other methods that begin with
    // PatchProxy follow the same pattern.
    Object result = PatchProxy.apply(null, null, LoginManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (LoginManager) result;
    }
    if (instance == null) {
      synchronized (LoginManager.class) {
        if (instance == null) {
          instance = new LoginManager();
        }
      }
    }
    return instance;
  }

  /**
   * Written by the component checks on the old-method paths (mobile login, old-method password,
   * loginWithCallback); a value of true selects the bid task there.
   */
  public boolean bLoginAvailable;
  /**
   * Written by the SMS-code check and by the new-method password check; startMobileLogin and
   * extractLoginPair read it together with isNewLoginMethod.
   */
  public boolean bLoginEnabled;

  /**
   * Task id to chain state. Entries are added under synchronized (this), and this class never
   * removes any.
   */
  public Map<String, TaskState> taskStates = new HashMap<>();

  /**
   * Keeps ids distinct even when two are made within the same millisecond value.
   */
  private static final AtomicLong TASK_SEQUENCE = new AtomicLong();

  /**
   * Defaults to 11, which isNewLoginMethod treats as the old method; only 21 and 22 count as new.
   */
  @LoginMethod
  public int loginMethod = 11;

  public boolean isBLoginAvailable() {
    return bLoginAvailable;
  }

  public boolean isBLoginEnabled() {
    return bLoginEnabled;
  }

  public boolean isNewLoginMethod() {
    return loginMethod == 22 || loginMethod == 21;
  }

  /**
   * Reads the remote switch merchantUseBid, passing true as the default value.
   */
  public final boolean isUseBid() {
    Object result = PatchProxy.apply(null, this, LoginManager.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantUseBid", true);
  }

  /**
   * Parks a task in its chain's state so that selectTargetUser can resume it later. The taskId
   * must already be registered; otherwise the put throws a NullPointerException, because the
   * assert only checks when assertions are enabled.
   */
  public void attachTask(String taskId, BaseTask task) {
    if (PatchProxy.applyVoidTwoRefs(taskId, task, this, LoginManager.class, "3")) {
      return;
    }
    TaskState taskState = taskStates.get(taskId);
    assert taskState != null;
    taskState.tasks.put(task.getClass(), task);
  }

  public PublishSubject<BaseTask> getPublishSubject(String taskId) {
    Object result = PatchProxy.applyOneRefs(taskId, this, LoginManager.class, "4");
    if (result != PatchProxyResult.class) {
      return (PublishSubject) result;
    }

    ShopCodebaseLog.info(LOG_TAG, "robust patch success");

    // Any Throwable, such as the NullPointerException or AssertionError from an unregistered
    // taskId, is logged and turns into a null return.
    try {
      TaskState taskState = taskStates.get(taskId);
      assert taskState != null;
      return taskState.subject;
    } catch (Throwable t) {
      ShopCodebaseLog.error(LOG_TAG, "getSubject cause err", t);
    }
    return null;
  }

  /**
   * Starts a task unless it has no input or its chain is registered and canceled, and records it
   * as the chain's current task so that cancelAllTasks can reach it.
   */
  public void executeTask(BaseTask task) {
    if (PatchProxy.applyVoidOneRefs(task, this, LoginManager.class, "5")) {
      return;
    }

    ShopCodebaseLog.info(LOG_TAG, "mCurrentLoginMethod  ==> " + loginMethod);

    if (task != null) {
      new StringBuilder().append("exec task.getTaskName()").append(task.getTaskName());
      // Without input there is no chain key to look up, so the task is dropped after logging.
      if (task.getInput() == null) {
        ShopCodebaseLog.info(LOG_TAG, " exec fail: " + task.getTaskName());
        return;
      }

      // A follow-up task created with an empty key inherits its predecessor's key and so joins the
      // same TaskState.
      if (TextUtils.isEmpty(task.getInput().chainKey) && task.getPrevious() != null) {
        task.getInput().chainKey = task.getPrevious().getInput().chainKey;
      }

      // A task whose key has no registered state still starts; only a registered chain that is
      // canceled blocks it.
      if (!TextUtils.isEmpty(task.getInput().chainKey)
          && taskStates.get(task.getInput().chainKey) != null) {
        TaskState taskState1 = taskStates.get(task.getInput().chainKey);
        assert taskState1 != null;
        taskState1.task = task;
        TaskState taskState2 = taskStates.get(task.getInput().chainKey);
        assert taskState2 != null;
        if (taskState2.canceled) {
          ShopCodebaseLog
              .info(LOG_TAG, " exec fail: " + task.getTaskName() + " job is canceled");
          return;
        }
      }

      ShopCodebaseLog.info(LOG_TAG, " exec : " + task.getTaskName());
      task.start();
    }
  }

  /**
   * Callers register a TaskState under the returned id before looking anything up by it.
   * currentThreadTimeMillis counts only this thread's running time, so the sequence number is what
   * keeps ids apart.
   */
  public final String generateTaskId(String taskName) {
    Object result = PatchProxy.applyOneRefs(taskName, this, LoginManager.class, "6");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    // The id is the thread time in milliseconds, a process-wide sequence number and the name, e.g.
    // 1234 + "_" + 7 + "startRetry" gives "1234_7startRetry". hasTaskContaining relies on the name
    // appearing inside the id.
    return SystemClock.currentThreadTimeMillis() + "_" + TASK_SEQUENCE.incrementAndGet() + taskName;
  }

  public void retryLogin() {
    if (PatchProxy.applyVoid(null, this, LoginManager.class, "22")) {
      return;
    }

    startRetry(null);
  }

  /**
   * Logs in through the passport manager's third-party login, using a channel id made of the shop
   * channel code, an underscore and the Kwai platform id; the callback receives the outcome. With
   * bid on, the component check only sets bLoginAvailable, and the same login runs whether the
   * check succeeds or fails.
   */
  public void loginWithCallback(String arg1, String arg2, final LoginCallback<LoginInfo> callback) {
    if (PatchProxy.applyVoidThreeRefs(arg1, arg2, callback, this, LoginManager.class, "14")) {
      return;
    }

    if (isUseBid()) {
      NetworkUtils2.create(LoginComponentApi.class)
          .isUseBLoginComponent("kuaishou.kwaishop.commercial", "merchant_app")
          .subscribe(isUseBLoginComponent -> {
            handleBLoginCheck(arg1, arg2, callback, isUseBLoginComponent);
          }, error -> {
            handleBLoginCheckError(arg1, arg2, callback, error);
          });
    } else {
      // With bid off no check is made, so both flags are cleared and no earlier value stays
      // behind.
      resetLoginFlags();
      MerchantPassportManager.INSTANCE
          .getPassportManagerByFlag(false)
          .loginByThirdParty(String.format("%s_%s", MerchantAppConfig.getShopChannelCode(), AuthPlatform.KWAI
                  .getId()),
              arg1, arg2, callback);
    }
  }

  /**
   * Registers a new chain, starts SnsLoginTask on the last created activity, and maps each
   * emission to its LoginInfo on the main thread.
   */
  public Observable<LoginInfo> startKwaiAuth() {
    Object result = PatchProxy.apply(null, this, LoginManager.class, "15");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    String taskId = generateTaskId("startKwaiAuthLogin");
    synchronized (this) {
      taskStates.put(taskId, new TaskState());
    }

    executeTask(SnsLoginTask.
        newInstance(App.Companion.get().getLastCreatedActivity(), taskId));

    // The subject is fetched after the task has started; the caller sees only emissions made after
    // it subscribes to the returned Observable.
    TaskState taskState = taskStates.get(taskId);
    assert taskState != null;
    return taskState.subject
        .observeOn(AndroidSchedulers.mainThread())
        .map(task -> extractLoginInfo(task));
  }

  /**
   * Requests an SMS code and emits true when the task output carries no error. With bid off or the
   * old method, the plain GetSmsCodeTask starts at once; otherwise the component check waits for a
   * subscriber.
   */
  public Observable<Boolean> requestSmsCode(String mobile) {
    Object result = PatchProxy.applyOneRefs(mobile, this, LoginManager.class, "7");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    String taskId = generateTaskId("requestSmsCode");
    synchronized (this) {
      taskStates.put(taskId, new TaskState());
    }

    if (!isUseBid() || !isNewLoginMethod()) {
      resetLoginFlags();
      executeTask(GetSmsCodeTask.create(mobile, taskId, MerchantAppConfig.selectCode(isNewLoginMethod())));
      return observeBooleanResult(taskId);
    }

    // The work sits inside Observable.create, so nothing is requested until subscription, and each
    // new subscription repeats the check and starts another task on the same taskId.
    return Observable.create(emitter -> fetchSmsComponent(mobile, taskId, emitter));
  }

  /**
   * The check result goes to onSmsComponentLoaded, and a failed request goes to
   * onSmsComponentError.
   */
  private void fetchSmsComponent(String mobile, String taskId,
      io.reactivex.ObservableEmitter<Boolean> emitter) throws Exception {
    NetworkUtils2.create(LoginComponentApi.class).isUseBLoginComponent("kshop.api", "merchant_app")
        .subscribe(isUseBLoginComponent -> {
          this.onSmsComponentLoaded(mobile, taskId, emitter, isUseBLoginComponent);
        }, error -> {
          this.onSmsComponentError(mobile, taskId, emitter, error);
        });
  }

  private void onSmsComponentLoaded(String mobile, String taskId,
      io.reactivex.ObservableEmitter<Boolean> emitter,
      IsUseBLoginComponent isUseBLoginComponent) throws Exception {
    // Only a result of exactly 1 turns bid on; any other value, such as 0, counts as off.
    final boolean bidEnabled = isUseBLoginComponent.getResult() == 1;
    bLoginEnabled = bidEnabled;
    if (bidEnabled) {
      executeTask(SmsCodeUseBidTask.FACTORY.create(mobile, taskId, 53));
    } else {
      executeTask(
          GetSmsCodeTask.create(mobile, taskId, MerchantAppConfig.selectCode(isNewLoginMethod())));
    }
    // Forwards each Boolean or error from the task to the outer emitter; this forwarding never
    // calls onComplete.
    observeBooleanResult(taskId).subscribe(emitter::onNext, error -> {
      emitter.onError(error);
    });
  }

  private void onSmsComponentError(String mobile, String taskId,
      io.reactivex.ObservableEmitter<Boolean> emitter, Throwable error) throws Exception {
    // If the check fails, bid is cleared and the plain SMS-code task runs on the same chain.
    bLoginEnabled = false;
    executeTask(GetSmsCodeTask.create(mobile, taskId, MerchantAppConfig.selectCode(isNewLoginMethod())));
    observeBooleanResult(taskId).subscribe(emitter::onNext, error2 -> {
      emitter.onError(error2);
    });
  }

  public void setLoginMethod(@LoginMethod int loginMethod) {
    this.loginMethod = loginMethod;
  }

  @LoginMethod
  public int getLoginMethod() {
    return loginMethod;
  }

  /**
   * Returns ((LoginInfo, chain key), flag), where the flag is true only for the new method with
   * bLoginEnabled set. There are three paths: the new method with bLoginEnabled goes straight to
   * the bid task; the old method with bid on defers a component check until subscription; anything
   * else clears the flags and runs the plain SMS login.
   */
  public Observable<Pair<Pair<LoginInfo, String>, Boolean>> startMobileLogin(String arg1,
      String arg2) {
    Object result = PatchProxy.applyTwoRefs(arg1, arg2, this, LoginManager.class, "9");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    final String taskId = generateTaskId("startMobileLogin");
    synchronized (this) {
      taskStates.put(taskId, new TaskState());
    }
    // Relies on bLoginEnabled as left by an earlier SMS-code or password check; this method never
    // sets it to true.
    if (this.isNewLoginMethod() && bLoginEnabled) {
      executeTask(SmsCodeLoginBidTask.Companion
          .create(App.Companion.get().getLastCreatedActivity(), taskId, arg1, arg2,
              isNewLoginMethod(), this.loginMethod));
      return observeTaskResult(taskId);
    }
    if (!isNewLoginMethod() && isUseBid()) {
      return Observable
          .create(emitter -> fetchMobileLoginComponent(arg1, arg2, taskId, emitter));
    } else {
      resetLoginFlags();
      return fallbackMobileLogin(taskId, arg1, arg2);
    }
  }

  private void fetchMobileLoginComponent(String arg1, String arg2, String taskId,
      io.reactivex.ObservableEmitter<Pair<Pair<LoginInfo, String>, Boolean>> emitter)
      throws Exception {
    NetworkUtils2.create(LoginComponentApi.class).isUseBLoginComponent("kuaishou.kwaishop.commercial", "merchant_app")
        .subscribe(isUseBLoginComponent -> {
          this.onLoginComponentLoaded(arg1, arg2, taskId, emitter, isUseBLoginComponent);
        }, error -> {
          this.onLoginComponentError(arg1, arg2, taskId, emitter, error);
        });
  }

  private void onLoginComponentLoaded(String arg1, String arg2, String taskId,
      io.reactivex.ObservableEmitter<Pair<Pair<LoginInfo, String>, Boolean>> emitter,
      IsUseBLoginComponent isUseBLoginComponent) throws Exception {
    // On this old-method path the check writes bLoginAvailable and not bLoginEnabled, so the
    // Boolean in the result pair stays false while loginMethod is unchanged.
    final boolean bidEnabled = isUseBLoginComponent.getResult() == 1;
    bLoginAvailable = bidEnabled;
    executeTask(bidEnabled ? SmsCodeLoginBidTask.Companion
        .create(App.Companion.get().getLastCreatedActivity(), taskId, arg1, arg2,
            isNewLoginMethod(), this.loginMethod)
        : SmsCodeLoginTask
            .create(App.Companion.get().getLastCreatedActivity(), taskId, arg1, arg2,
                this.loginMethod));
    observeTaskResult(taskId).subscribe(emitter::onNext, error -> {
      emitter.onError(error);
    });
  }

  private void onLoginComponentError(String arg1, String arg2, String taskId,
      io.reactivex.ObservableEmitter<Pair<Pair<LoginInfo, String>, Boolean>> emitter, Throwable error)
      throws Exception {
    // If the check fails, bLoginAvailable is cleared and the plain SMS login task runs on the same
    // taskId.
    bLoginAvailable = false;
    fallbackMobileLogin(taskId, arg1, arg2).subscribe(pair -> emitter.onNext(pair), error2 -> {
      emitter.onError(error2);
    });
  }

  /**
   * Starts SmsCodeLoginTask on an already registered chain and returns its mapped result pair.
   */
  public final Observable<Pair<Pair<LoginInfo, String>, Boolean>> fallbackMobileLogin(String taskId,
      String arg1, String arg2) {
    Object result = PatchProxy.applyThreeRefs(taskId, arg1, arg2, this, LoginManager.class, "10");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    executeTask(
        SmsCodeLoginTask.create(App.Companion.get().getLastCreatedActivity(),
            taskId, arg1, arg2, loginMethod));
    return observeTaskResult(taskId);
  }

  /**
   * With bid on, the component check and task start wait for a subscriber; with bid off, the flags
   * are cleared and PasswordLoginTask starts immediately.
   */
  public Observable<Pair<Pair<LoginInfo, String>, Boolean>> startPasswordLogin(String username,
      String password) {
    Object result = PatchProxy.applyTwoRefs(username, password, this, LoginManager.class, "11");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    final String taskId = generateTaskId("startPasswordLogin");
    synchronized (this) {
      taskStates.put(taskId, new TaskState());
    }
    if (isUseBid()) {
      return Observable
          .create(emitter -> fetchPasswordComponent(username, password, taskId, emitter));
    } else {
      resetLoginFlags();
      return fallbackPasswordLogin(taskId, username, password);
    }
  }

  private void fetchPasswordComponent(String username, String password, String taskId,
      io.reactivex.ObservableEmitter<Pair<Pair<LoginInfo, String>, Boolean>> emitter)
      throws Exception {
    NetworkUtils2
        .create(LoginComponentApi.class)
        .isUseBLoginComponent(isNewLoginMethod() ? "kshop.api" : "kuaishou.kwaishop.commercial", "merchant_app")
        .subscribe(isUseBLoginComponent -> {
          this.onPasswordComponentLoaded(username, password, taskId, emitter,
              isUseBLoginComponent);
        }, error -> {
          this.onPasswordComponentError(username, password, taskId, emitter, error);
        });
  }

  private void onPasswordComponentLoaded(String username, String password, String taskId,
      io.reactivex.ObservableEmitter<Pair<Pair<LoginInfo, String>, Boolean>> emitter,
      IsUseBLoginComponent isUseBLoginComponent) throws Exception {
    // For example, a result of 1 while loginMethod is 21 sets bLoginEnabled and so picks
    // PasswordLoginBidTask; the same result under 11 sets bLoginAvailable instead.
    if (isNewLoginMethod()) {
      final boolean bidEnabled = isUseBLoginComponent.getResult() == 1;
      bLoginEnabled = bidEnabled;
    } else {
      final boolean bidEnabled = isUseBLoginComponent.getResult() == 1;
      bLoginAvailable = bidEnabled;
    }
    // Only the flag for the current method was refreshed above, and only that flag selects the
    // bid task.
    executeTask((isNewLoginMethod() ? bLoginEnabled : bLoginAvailable)
        ? PasswordLoginBidTask.FACTORY.create(App.Companion.get().getLastCreatedActivity(),
        taskId, username, password, isNewLoginMethod(), loginMethod)
        : PasswordLoginTask.create(App.Companion.get()
            .getLastCreatedActivity(), taskId, username, password, loginMethod));
    observeTaskResult(taskId).subscribe(emitter::onNext, error -> {
      emitter.onError(error);
    });
  }

  private void onPasswordComponentError(String username, String password, String taskId,
      io.reactivex.ObservableEmitter<Pair<Pair<LoginInfo, String>, Boolean>> emitter, Throwable error)
      throws Exception {
    // Clears only the flag that belongs to the current method, then runs the plain password task.
    if (isNewLoginMethod()) {
      bLoginEnabled = false;
    } else {
      bLoginAvailable = false;
    }
    fallbackPasswordLogin(taskId, username, password).subscribe(pair -> emitter.onNext(pair),
        error2 -> {
          emitter.onError(error2);
        });
  }

  /**
   * Starts PasswordLoginTask on an already registered chain and returns its mapped result pair.
   */
  public Observable<Pair<Pair<LoginInfo, String>, Boolean>> fallbackPasswordLogin(String taskId,
      String username, String password) {
    Object result = PatchProxy.applyThreeRefs(taskId, username, password, this, LoginManager.class, "12");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    executeTask(
        PasswordLoginTask.create(App.Companion.get().getLastCreatedActivity(),
            taskId, username, password, loginMethod));
    return observeTaskResult(taskId);
  }

  /**
   * Called on the non-bid paths of the login entry points, so a true left by an earlier flow does
   * not select a bid task or set the pair's flag.
   */
  public final void resetLoginFlags() {
    bLoginEnabled = false;
    bLoginAvailable = false;
  }

  private void handleBLoginCheck(String username, String password,
      final LoginCallback<LoginInfo> callback, IsUseBLoginComponent isUseBLoginComponent)
      throws Exception {
    // The result is only recorded; the third-party login below runs the same way whether the
    // result is 1 or any other value.
    bLoginAvailable = isUseBLoginComponent.getResult() == 1;
    MerchantPassportManager.INSTANCE.getPassportManagerByFlag(false)
        .loginByThirdParty(String.format("%s_%s", MerchantAppConfig.getShopChannelCode(),
            AuthPlatform.KWAI.getId()), username, password, callback);
  }

  private void handleBLoginCheckError(String username, String password,
      final LoginCallback<LoginInfo> callback, Throwable error) throws Exception {
    bLoginAvailable = false;
    MerchantPassportManager.INSTANCE.getPassportManagerByFlag(false)
        .loginByThirdParty(String.format("%s_%s", MerchantAppConfig.getShopChannelCode(),
            AuthPlatform.KWAI.getId()), username, password, callback);
  }

  /**
   * Builds a LoginInfo from the passport manager's current token and starts ShopRouteTask on a new
   * chain. Nothing is returned, so the route task's outcome cannot be observed through this
   * method.
   */
  public void startRetry(String retryFrom) {
    if (PatchProxy.applyVoidOneRefs(retryFrom, this, LoginManager.class, "21")) {
      return;
    }

    LoginInfo loginInfo = new LoginInfo();
    loginInfo.setTokenInfo(MerchantPassportManager.INSTANCE.getToken());
    final String taskId = generateTaskId("startRetry");
    ShopRouteTask task = ShopRouteTask
        .createWithLink(loginInfo, AccountHelper.getSnsType2(), taskId,
            retryFrom);
    // Registered before executeTask, so the task is recorded on its state and cancelAllTasks can
    // reach it.
    synchronized (this) {
      taskStates.put(taskId, new TaskState());
    }
    executeTask(task);
  }

  /**
   * Resumes a chain that stopped for account selection: a task parked through attachTask gets the
   * chosen uid, is restarted and is then removed. The classes are checked in a fixed order,
   * TargetUserLoginTask, then LoginSelectTargetUserTask, then SelectTargetUserTask, and only the
   * first one found is used.
   */
  public Observable<LoginInfo> selectTargetUser(String uid, final String taskId) throws Exception {
    Object result = PatchProxy.applyTwoRefs(uid, taskId, this, LoginManager.class, "16");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    // An unknown id or a null state throws IllegalStateException right away to the caller, before
    // any Observable exists.
    if (!taskStates.containsKey(taskId)) {
      throw new IllegalStateException("some thing went wrong! SelectTargetUserTask not found !");
    }
    TaskState taskState = taskStates.get(taskId);
    if (taskState == null) {
      throw new IllegalStateException("some thing went wrong! SelectTargetUserTask not found !");
    }

    if (taskState.tasks.containsKey(TargetUserLoginTask.class)) {
      BaseTask task = taskState.tasks.get(TargetUserLoginTask.class);
      if (task instanceof TargetUserLoginTask) {
        ShopCodebaseLog.info(LOG_TAG, "use LoginSelectTargetUserTask");
        ((TargetUserLoginTask) task).updateUid(uid);
        executeTask(task);
        // Removed after the restart, so a second selection on the same chain finds nothing and
        // takes the else branch.
        taskState.tasks.remove(TargetUserLoginTask.class);
      }
    } else if (taskState.tasks.containsKey(LoginSelectTargetUserTask.class)) {
      BaseTask task = taskState.tasks.get(LoginSelectTargetUserTask.class);
      if (task instanceof LoginSelectTargetUserTask) {
        ShopCodebaseLog
            .info(LOG_TAG, "use LoginSelectTargetUserUseBidTask");
        ((LoginSelectTargetUserTask) task).updateUid(uid);
        executeTask(task);
        taskState.tasks.remove(LoginSelectTargetUserTask.class);
      }
    } else if (taskState.tasks.containsKey(SelectTargetUserTask.class)) {
      BaseTask task = taskState.tasks.get(SelectTargetUserTask.class);
      if (task instanceof SelectTargetUserTask) {
        ShopCodebaseLog
            .info(LOG_TAG, "use LoginSelectTargetUserUseBidTask");
        ((SelectTargetUserTask) task).updateUid(uid);
        executeTask(task);
        taskState.tasks.remove(SelectTargetUserTask.class);
      }
    } else {
      ShopCodebaseLog.warn(LOG_TAG, "SelectTargetUserTask not found !");

      TaskState taskState1 = taskStates.get(taskId);
      assert taskState1 != null;
      // With nothing parked, any later emission on the chain becomes an IllegalStateException
      // inside the stream.
      return taskState1.subject.map(task -> missingTaskResult(task));
    }

    TaskState taskState2 = taskStates.get(taskId);
    assert taskState2 != null;
    return taskState2.subject.observeOn(AndroidSchedulers.mainThread())
        .map(task -> extractLoginInfo(task));
  }

  /**
   * Always throws; used as a map function so that the error reaches subscribers through the
   * stream.
   */
  public static LoginInfo missingTaskResult(BaseTask task) throws Exception {
    throw new IllegalStateException("some thing went wrong! SelectTargetUserTask not found !");
  }

  /**
   * Passes true for both isHandleLast and checkSameUser.
   */
  public Observable<LoginInfo> startSwitchUser(String targetUid, String token) {
    Object result = PatchProxy.applyTwoRefs(targetUid, token, this, LoginManager.class, "17");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    return startSwitchUserInternal(targetUid, token, true);
  }

  public final Observable<LoginInfo> startSwitchUserInternal(String targetUid, String token,
      boolean isHandleLast) {
    if (PatchProxy.isSupport(LoginManager.class)) {
      Object result = PatchProxy.applyThreeRefs(
          targetUid, token, isHandleLast, this, LoginManager.class, "19");
      if (result != PatchProxyResult.class) {
        return (Observable) result;
      }
    }

    return startSwitchUserFull(targetUid, token, isHandleLast, true);
  }

  /**
   * Starts SwitchUserTask on a new chain and maps its result to LoginInfo on the main thread, with
   * the same error rules as extractLoginInfo.
   */
  public Observable<LoginInfo> startSwitchUserFull(String targetUid, String token,
      boolean isHandleLast, boolean checkSameUser) {
    if (PatchProxy.isSupport(LoginManager.class)) {
      Object result = PatchProxy.applyFourRefs(
          targetUid, token, isHandleLast, checkSameUser, this, LoginManager.class, "18");
      if (result != PatchProxyResult.class) {
        return (Observable) result;
      }
    }

    String taskId = generateTaskId("startSwitchUser");
    synchronized (this) {
      taskStates.put(taskId, new TaskState());
    }
    // The task is created here but started only after the subject has been wrapped below.
    SwitchUserTask task = SwitchUserTask
        .create(taskId, targetUid, token, isHandleLast, checkSameUser);
    TaskState taskState = taskStates.get(taskId);
    assert taskState != null;
    // Taken before the task starts and kept: the result may come before the caller subscribes.
    Observable<BaseTask> result = taskState.subject.replay(1).autoConnect(0);
    executeTask(task);
    return result.observeOn(AndroidSchedulers.mainThread())
        .map(baseTask -> extractLoginInfo(baseTask));
  }

  /**
   * The taskId must be registered; an unknown id makes taskState.subject throw a
   * NullPointerException when assertions are off.
   */
  public final Observable<Pair<Pair<LoginInfo, String>, Boolean>> observeTaskResult(String taskId) {
    Object result = PatchProxy.applyOneRefs(taskId, this, LoginManager.class, "13");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    TaskState taskState = taskStates.get(taskId);
    assert taskState != null;
    return taskState.subject
        .observeOn(AndroidSchedulers.mainThread())
        .map(task -> extractLoginPair(task));
  }

  /**
   * A LoginResult output with loginInfo returns that info. Otherwise its error is rethrown, or
   * wrapped in a new Exception when it is not already one. A null task, an output that is not a
   * LoginResult, or a result with neither info nor error all end in the generic failure below.
   */
  public final LoginInfo extractLoginInfo(BaseTask task) throws Exception {
    Object result = PatchProxy.applyOneRefs(task, this, LoginManager.class, "23");
    if (result != PatchProxyResult.class) {
      return (LoginInfo) result;
    }

    if (task != null && task.getOutput() != null
        && task.getOutput() instanceof LoginBaseTask.LoginResult) {
      LoginInfo info = ((LoginBaseTask.LoginResult) task.getOutput()).loginInfo;
      if (info != null) {
        return info;
      } else if (task.getOutput().error instanceof Exception) {
        throw ((Exception) task.getOutput().error);
      } else if (task.getOutput().error != null) {
        throw new Exception(task.getOutput().error);
      }
    }
    throw new Exception("task exec failed!");
  }

  /**
   * Follows the same rules as extractLoginInfo but adds the chain key and a flag: loginMethod 21
   * with bLoginEnabled true gives ((info, chainKey), true), while 11 always gives false. The flag
   * is read when the result arrives, not when the flow started.
   */
  private Pair extractLoginPair(BaseTask task) throws Exception {
    if (task != null && task.getOutput() != null
        && task.getOutput() instanceof LoginBaseTask.LoginResult) {
      LoginInfo info = ((LoginBaseTask.LoginResult) task.getOutput()).loginInfo;

      if (info != null) {
        return new Pair<>(new Pair<>(info, task.getInput().chainKey), isNewLoginMethod() && bLoginEnabled);
      } else if (task.getOutput().error instanceof Exception) {
        throw ((Exception) task.getOutput().error);
      } else if (task.getOutput().error != null) {
        throw new Exception(task.getOutput().error);
      }
    }
    throw new Exception("task exec failed!");
  }

  public final Observable<Boolean> observeBooleanResult(String taskId) {
    Object result = PatchProxy.applyOneRefs(taskId, this, LoginManager.class, "8");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }

    TaskState taskState = taskStates.get(taskId);
    assert taskState != null;
    return taskState.subject
        .observeOn(AndroidSchedulers.mainThread())
        .map(task -> checkTaskSuccess(task));
  }

  /**
   * Any output error becomes an Exception; a null output or a null error counts as success, so
   * true is the only value ever emitted.
   */
  public static Boolean checkTaskSuccess(BaseTask task) throws Exception {
    if (task.getOutput() != null && task.getOutput().error != null) {
      throw new Exception(task.getOutput().error);
    }
    return Boolean.TRUE;
  }

  /**
   * Starts StartAppTask on a new chain and returns the raw task emissions on the main thread,
   * leaving the output checks to the caller.
   */
  public Observable<BaseTask> startAppLaunch(boolean fake) {
    if (PatchProxy.isSupport(LoginManager.class)) {
      Object result = PatchProxy.applyOneRefs(fake, this, LoginManager.class, "20");
      if (result != PatchProxyResult.class) {
        return (Observable) result;
      }
    }

    String taskId = generateTaskId("startAppLaunchTask");
    synchronized (this) {
      taskStates.put(taskId, new TaskState());
    }
    executeTask(StartAppTask.create(taskId, fake));
    TaskState taskState = taskStates.get(taskId);
    assert taskState != null;
    return
        taskState.subject
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Copies the account token into a passport manager. The sub-account result from LoginHelper for
   * the token's user id both sets the mode and picks which manager saves the token. Returns early
   * when there are no valid tokens or no token info.
   */
  public void syncTokenInfo() {
    if (PatchProxy.applyVoid(null, this, LoginManager.class, "26")) {
      return;
    }

    if (!AccountHelper.hasValidTokens()) {
      return;
    }
    TokenInfo tokenInfo = AccountHelper.getTokenInfo2();
    if (tokenInfo == null) {
      return;
    }
    boolean isSubAccount = LoginHelper.isSpecialUserType(tokenInfo.getUserID());
    MerchantPassportManager.INSTANCE.setSubAccountMode(isSubAccount);
    MerchantPassportManager.INSTANCE.getPassportManagerByFlag(isSubAccount).saveAppToken(tokenInfo);
  }

  /**
   * A substring match on ids that end with the task name: for example, Login matches ids from both
   * startMobileLogin and startPasswordLogin. States stay registered after their flow ends, so a
   * finished flow still matches.
   */
  public boolean hasTaskContaining(String taskName) {
    Object result = PatchProxy.applyOneRefs(taskName, this, LoginManager.class, "24");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    // The keys are copied under the lock, so the loop below does not iterate the map while an
    // entry point adds to it.
    Set<String> taskIds = new HashSet<>();
    synchronized (this) {
      taskIds.addAll(taskStates.keySet());
    }

    for (String taskId : taskIds) {
      if (taskId.contains(taskName)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Marks every registered chain canceled and completes its current task. A chain registered after
   * this call starts uncanceled and is not affected.
   */
  public synchronized void cancelAllTasks() {
    if (PatchProxy.applyVoid(null, this, LoginManager.class, "25")) {
      return;
    }

    for (String id : taskStates.keySet()) {
      TaskState state = taskStates.get(id);
      if (state != null) {
        state.canceled = true;
        if (state.task != null) {
          state.task.complete();
        }
      }
    }
  }
}
