/*
 * Decides where a freshly logged-in user goes by checking their shop status. execute clears the
 * open-shop URL and the router cache, then picks one of three starts: a HuiDuManager request when
 * isNewLink is set, a cached checker wrapper, or the user-checker request. A true HuiDuManager
 * answer hands the chain to NewShopRouterTask; every other start reaches handleUserChecker. That
 * method branches to the open-shop page, a white-list dialog, the cross-border page or home, and
 * each branch sets a JudgeOutcome and notifies. The home branch also saves login info and loads
 * user and profile data, and complete disposes both held subscriptions.
 */
package com.kuaishou.biz_account.login.inner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.account2.AccountHelper;
import app.account2.ResourceStrings;
import api.config.CustomerServiceApi;
import api.config.NetworkUtils2;
import com.kuaishou.biz_account.login.HuiDuManager;
import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.KSMUserCheckerWrapper;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.dialog.DialogPopupHelper;
import com.kwai.middleware.login.model.LoginInfo;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import app.config2.SwitchConfigManagerImpl;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import json.JsonUtils;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.login.task.LoginSelectTargetUserTask;
import app.login.task.SelectTargetUserTask;
import network.MerchantNetworkClient;
import app.prefs.user.ShopPrefs;
import provider.ProviderService;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.flag2.BoolHolder;
import app.flag2.ShopRouterCache;
import app.service2.ServiceRegistry;
import app.task.BaseTask;
import app.account.PageViewModel;
import app.util.DisposableUtils;
import app.util.ErrorUtil;

public class ShopUserJudgeTask extends BaseTask<ShopUserJudgeTask.JudgeParams, ShopUserJudgeTask.JudgeOutcome> {

  public static String TAG = "ShopUserJudgeTask";
  /**
   * Subscription of the user-checker request. It is replaced on each request and disposed in
   * complete.
   */
  public Disposable checkerDisposable;
  /**
   * Subscription of the page view model's user-info stream, opened by loadSellerParams and
   * disposed in complete.
   */
  public Disposable pendingDisposable;
  /**
   * Handed to NewShopRouterTask as its result subject on the new-link path.
   */
  public final Subject<Boolean> resultSubject = PublishSubject.create();
  /** The checker's live plan, stored again once the kept profile scopes the preferences to the user. */
  private boolean showLivePlan;

  public ShopUserJudgeTask(JudgeParams params) {
    super(params);
  }

  @Override
  public void execute() {
    // A task that has already completed, such as a canceled one, fails instead of running. The
    // same guard repeats in the callbacks that can arrive late.
    if (isCompleted()) {
      ShopCodebaseLog.info(TAG, "return,job is Canceled");
      fail("job is Canceled");
      return;
    }

    // Cleared before any branch runs; the new-link branch later refills the router cache with its
    // route data.
    ShopPrefs.setOpenShopUrl("");
    ShopRouterCache.clear();

    ShopCodebaseLog.info(TAG, "isNewLinkPage: " + getInput().isNewLink + "," + getInput()
      .useCachedWrapper);

    // A false answer or an error from requestHuiDu falls back to the user-checker request; only a
    // true answer takes the new route.
    if (getInput().isNewLink) {
      // the gray-release manager is looked up by its registry id
      ((HuiDuManager) ProviderRegistry.getSingleton(1611550822)).requestHuiDu()
        .subscribe(this::handleNewLinkResult, this::fallbackToOldLink);
    } else if (getInput().useCachedWrapper) {
      // Posted at the front of the main queue, so the cached wrapper is handled on the main thread
      // ahead of other pending messages, after execute has returned.
      App.Companion.getInstance().getMainHandler().postAtFrontOfQueue(this::checkCachedWrapper);
    } else {
      // Passing null makes isHuidu false, so this goes straight to requestUserChecker.
      handleNewLinkResult(null);
    }
  }

  private void checkCachedWrapper() {
    handleUserChecker(getInput().cachedWrapper);
  }

  public final void handleNewLinkResult(@Nullable BoolHolder result) {
    // A null holder counts as false. For example, isNewLink true with a false holder still takes
    // the old link.
    boolean isHuidu = result != null && result.getValue();
    if (!getInput().isNewLink || !isHuidu) {
      ShopCodebaseLog.info(TAG, "enter old Link");
      requestUserChecker();
    } else {
      ShopCodebaseLog.info(TAG, "enter new Link");

      // Copies the judge inputs onto the router's input: canJump becomes ready, and checkSameLogin
      // becomes needLogin.
      NewShopRouterTask.Companion.RouterInputData routeData
        = new NewShopRouterTask.Companion.RouterInputData();
      routeData.setLoginInfo(getInput().loginInfo);
      routeData.setBizId(getInput().source);
      routeData.setReady(getInput().canJump);
      routeData.setNeedLogin(getInput().checkSameLogin);
      routeData.chainKey = getInput().chainKey;
      routeData.setResultSubject(resultSubject);
      ShopCodebaseLog.info(TAG, "chainKey " + routeData.chainKey);

      ShopRouterCache.putInputData("newRouter", routeData);

      setNext(new NewShopRouterTask(routeData));

      ShopCodebaseLog.info(getTaskName(), "new route jump success");
      // On this path notifyResult is called without setOutput, and handleUserChecker is never
      // reached.
      notifyResult();
    }
  }

  /**
   * The throwable is dropped, and an error is treated the same as a false answer.
   */
  public final void fallbackToOldLink(Throwable throwable) {
    requestUserChecker();
  }

  public final void requestUserChecker() {
    // With useLocalShopUser the network is skipped, and the user is treated as an open,
    // white-listed shop user.
    if (!getInput().useLocalShopUser) {
      // Disposing the previous subscription first keeps at most one checker request per task.
      DisposableUtils.disposeQuietly(checkerDisposable);
      // Errors go to onUserCheckError, which completes with the throwable in the outcome.
      checkerDisposable = NetworkUtils2.createApi(CustomerServiceApi.class)
        .getUserChecker()
        .map(new ResponseConsumer<>())
        .subscribe(wrapper -> handleUserChecker(wrapper), throwable -> onUserCheckError(throwable));
    } else {
      App.Companion.getInstance().getMainHandler().postAtFrontOfQueue(this::markAsShopUser);
    }
  }

  private void markAsShopUser() {
    // The locally built checker leaves mCrossBorderFlag and mShowLivePlan unset, so they keep the
    // wrapper's defaults.
    KSMUserCheckerWrapper userCheckWrapper = new KSMUserCheckerWrapper();
    KSMUserCheckerWrapper.KSMUserChecker checker = new KSMUserCheckerWrapper.KSMUserChecker();
    userCheckWrapper.mData = checker;
    checker.mIsShopUser = true;
    checker.mIsInWhiteList = true;
    checker.mShopIsClosed = false;

    handleUserChecker(userCheckWrapper);
  }

  /**
   * Checks run in a fixed order: null data, not a shop user, not white-listed, cross-border, then
   * home. The first match sets the outcome and returns. For example, a white-listed shop user with
   * the cross-border flag goes to the cross-border page.
   */
  public final void handleUserChecker(KSMUserCheckerWrapper data) {
    if (isCompleted()) {
      ShopCodebaseLog.info(TAG, "return,job is Canceled");
      fail("job is Canceled");
      return;
    }
    // A missing response still completes the task normally, with a reason set and no error.
    if (data == null || data.mData == null) {
      ShopCodebaseLog.warn(getTaskName(), "userChecker is null");
      JudgeOutcome result = new JudgeOutcome();
      result.loginInfo = getInput().loginInfo;
      result.loginMethod = getInput().source;
      result.reason = "response is null";
      ShopCodebaseLog.info(TAG, "response is null");
      setOutput(result);
      notifyResult();
      return;
    }

    KSMUserCheckerWrapper.KSMUserChecker userChecker = data.mData;

    // Written before any branch, so every non-null checker result records it, the open-shop and
    // dialog branches included.
    ShopPrefs.setShowLivePlan(userChecker.mShowLivePlan);
    showLivePlan = userChecker.mShowLivePlan;

    if (!userChecker.mIsShopUser) {
      // Only this branch allows opening a shop; each later branch stores false.
      ShopPrefs.setCanOpenShop(true);
      JudgeOutcome result = new JudgeOutcome();
      result.loginInfo = getInput().loginInfo;
      result.loginMethod = getInput().source;
      result.reason = "go to openKwaiShop";
      ShopCodebaseLog.info(TAG, "not kwai merchant user,go to openKwaiShop");
      setOutput(result);
      // The bound ShopRouteTask has no route key, so its execute starts another judge task with
      // useLocalShopUser set.
      bindTo(ShopRouteTask.createSimple(getInput().loginInfo, getInput().source));
      // When the previous task is one of three login task types, a fresh task of that type is
      // rebuilt from its input data. Any other previous task binds nothing here.
      if (getPrevious() instanceof TargetUserLoginTask) {
        LoginUserTaskBase.LoginInputData inputData = ((TargetUserLoginTask) getPrevious()).getInputData();
        bindTo(new TargetUserLoginTask(inputData));
      } else if (getPrevious() instanceof LoginSelectTargetUserTask) {
        LoginUserTaskBase.LoginInputData inputData = ((LoginSelectTargetUserTask) getPrevious()).getInputData();
        bindTo(new LoginSelectTargetUserTask(inputData));
      } else if (getPrevious() instanceof SelectTargetUserTask) {
        LoginUserTaskBase.LoginInputData inputData = ((SelectTargetUserTask) getPrevious()).getInputData();
        bindTo(new SelectTargetUserTask(inputData));
      }
      notifyResult();
      // The open-shop page is opened only after notifyResult.
      LoginHelper.openMerchantOpenShopPage();
      return;
    }

    // A shop user outside the white list gets a dialog on the last created activity instead of a
    // new page.
    if (!userChecker.mIsInWhiteList) {
      ShopPrefs.setCanOpenShop(false);
      JudgeOutcome result = new JudgeOutcome();
      result.loginInfo = getInput().loginInfo;
      result.loginMethod = getInput().source;
      result.reason = "isn't in white list";
      ShopCodebaseLog.info(TAG, "isn't in white list");
      setOutput(result);
      if (getPrevious() instanceof TargetUserLoginTask) {
        LoginUserTaskBase.LoginInputData inputData = ((TargetUserLoginTask) getPrevious()).getInputData();
        bindTo(new TargetUserLoginTask(inputData));
      } else if (getPrevious() instanceof LoginSelectTargetUserTask) {
        LoginUserTaskBase.LoginInputData inputData = ((LoginSelectTargetUserTask) getPrevious()).getInputData();
        bindTo(new LoginSelectTargetUserTask(inputData));
      } else if (getPrevious() instanceof SelectTargetUserTask) {
        LoginUserTaskBase.LoginInputData inputData = ((SelectTargetUserTask) getPrevious()).getInputData();
        bindTo(new SelectTargetUserTask(inputData));
      }
      notifyResult();
      showOpenShopDialog();
      return;
    }

    // Reached only by white-listed shop users, so the cross-border flag outranks the home branch.
    if (userChecker.mCrossBorderFlag) {
      ShopPrefs.setCanOpenShop(false);
      JudgeOutcome result = new JudgeOutcome();
      result.loginInfo = getInput().loginInfo;
      result.loginMethod = getInput().source;
      result.reason = "go to cross border page";
      ShopCodebaseLog.info(TAG, "is cross border, go to cross border page");
      setOutput(result);
      if (getPrevious() instanceof TargetUserLoginTask) {
        LoginUserTaskBase.LoginInputData inputData = ((TargetUserLoginTask) getPrevious()).getInputData();
        bindTo(new TargetUserLoginTask(inputData));
      } else if (getPrevious() instanceof LoginSelectTargetUserTask) {
        LoginUserTaskBase.LoginInputData inputData = ((LoginSelectTargetUserTask) getPrevious()).getInputData();
        bindTo(new LoginSelectTargetUserTask(inputData));
      } else if (getPrevious() instanceof SelectTargetUserTask) {
        LoginUserTaskBase.LoginInputData inputData = ((SelectTargetUserTask) getPrevious()).getInputData();
        bindTo(new SelectTargetUserTask(inputData));
      }
      notifyResult();
      LoginHelper.openCrossBorderPage();
      return;
    }

    // Home branch. gotoMainActivity starts its requests, and notifyResult runs right after it
    // returns, without waiting for their results.
    ShopPrefs.setCanOpenShop(false);

    ShopCodebaseLog.info(TAG, "gotoMainActivity");
    JudgeOutcome result = new JudgeOutcome();
    result.loginInfo = getInput().loginInfo;
    result.loginMethod = getInput().source;
    setOutput(result);
    gotoMainActivity();
    notifyResult();
  }

  @SuppressLint("CheckResult")
  public final void gotoMainActivity() {
    // Same-login holds only when the login's user id equals the current account id and
    // checkSameLogin is set. StartAppTask clears that flag, so its chains always pass false.
    boolean sameLogin = getInput().loginInfo.getUserID().equals(AccountHelper.getUserId())
      && getInput().checkSameLogin;
    // Order: save the login info, request user info, refresh the provider service, then load
    // seller params.
    LoginHelper.saveLoginInfo(getInput().loginInfo, getInput().source);
    fetchUserInfo(sameLogin);
    ProviderService service
      = (ProviderService) ProviderRegistry.getSingleton(-488116280);
    service.refresh();
    loadSellerParams();
  }

  public final void fetchUserInfo(boolean sameLogin) {
    // Wraps the response data in a UserInfoDataBean with component info and result 1, then jumps.
    // Errors are only logged, so no jump happens.
    MerchantNetworkClient.get().getUserInfo()
      .map(response -> {
        UserInfoDataBean dataBean = new UserInfoDataBean();
        dataBean.mComponent = "info";
        dataBean.mComponentResult = 1;
        dataBean.mData = (UserInfoDataBean.Data) ((BaseResponseAdapter) response.data).mData;
        return dataBean;
      })
      .subscribe(dataBean -> jump2MainActivity(sameLogin, dataBean), throwable -> {
        ErrorUtil.logErrorWithMessage("ShopUserJudgeTask", "requestUserInfo", throwable);
      });
  }

  /**
   * On a network failure the outcome carries only the throwable, with no login info, method or
   * reason.
   */
  public final void onUserCheckError(Throwable e) {
    if (isCompleted()) {
      ShopCodebaseLog.info(TAG, "return,job is Canceled");
      fail("job is Canceled");
      return;
    }
    JudgeOutcome result = new JudgeOutcome();
    result.error = e;
    setOutput(result);
    notifyResult();
  }

  private void jump2MainActivity(boolean isSameLogin, UserInfoDataBean dataBean) {
    // Missing user data returns without launching anything or logging.
    if (null == dataBean || null == dataBean.mData) {
      return;
    }
    // With canJump false nothing is launched, though gotoMainActivity's other steps still run.
    boolean canGo = getInput().canJump;
    if (canGo) {
      Intent intent = SchemeIntentHelper.parseIntent("ksshop://home");
      // An unparsable scheme is logged, and the launch is skipped.
      if (intent == null) {
        ShopErrorLog.logMessage(getTaskName(), "jump2MainActivity: intent is null");
        return;
      }
      intent.putExtra("is_same_login", isSameLogin);
      // A value of 1 hides the tab; any other value, 0 included, shows it.
      if (dataBean.mData.mHideLiveAssistant == 1) {
        // 隐藏“直播助手 TAB”
        intent.putExtra("isShowLivePlan", false);
      } else {
        // 显示“直播助手 TAB”
        intent.putExtra("isShowLivePlan", true);
      }
      App.Companion.getInstance().postLaunchActivity(intent, true);
    }
  }

  public final void loadSellerParams() {
    // The switch defaults to false. Unless it is configured on, the profile comes from the page
    // view model's stream rather than the profile request.
    final boolean enableSellerHomeOldParam
      = SwitchConfigManagerImpl.getInstance().getBooleanValue("enableSellerHomeOldParam", false);
    ShopCodebaseLog.info(TAG,
      "enableSellerHomeOldParam state: " + enableSellerHomeOldParam);
    if (!enableSellerHomeOldParam) {
      DisposableUtils.disposeQuietly(pendingDisposable);
      // Subscribes on the IO scheduler. Each emission is cast to UserInfoDataBean and saved, and
      // the subscription is held until it is replaced or disposed in complete.
      pendingDisposable = ((PageViewModel) ServiceRegistry.getService(-1296014602))
        .observeData().map(
        userInfoData -> (UserInfoDataBean) userInfoData).subscribeOn(Schedulers.io()).subscribe(
        userInfoDataBean -> saveUserProfile(userInfoDataBean),
        throwable -> logProfileFailure(throwable));
    } else {
      fetchProfileInfo();
    }
  }

  /**
   * Saves the profile JSON under the login's user id, then writes the live-plan value captured in
   * handleUserChecker.
   */
  private void saveUserProfile(UserInfoDataBean UserInfoData) throws Exception {
    KSMUserProfileInfo profileInfo = buildProfileInfo(UserInfoData);
    LoginHelper.setSharedProfileInfo(getInput().loginInfo.getUserID(), JsonUtils.toJson(profileInfo));
    ShopPrefs.setShowLivePlan(showLivePlan);
  }

  /**
   * Always returns a profile with mUserId set; for a null bean or null data, that is the only
   * field filled. The country code is fixed at +86, whatever the number is.
   */
  public final KSMUserProfileInfo buildProfileInfo(UserInfoDataBean UserInfo) {
    KSMUserProfileInfo profileInfo = new KSMUserProfileInfo();
    profileInfo.mUserId = getInput().loginInfo.getUserID();
    if (UserInfo == null || UserInfo.mData == null) {
      return profileInfo;
    }
    KSMUserProfileInfo.KSMUserProfilePhone phoneInfo = new KSMUserProfileInfo.KSMUserProfilePhone();
    phoneInfo.mNumber = UserInfo.mData.mNumber;
    phoneInfo.mCountryCode =  "+86";
    profileInfo.mPhone = phoneInfo;
    KSMUserProfileInfo.KSMUserProfileBaseInfo baseInfo = new KSMUserProfileInfo.KSMUserProfileBaseInfo();
    baseInfo.mAccountVerifyStatus = UserInfo.mData.mAccountVerifyStatus;
    baseInfo.mAvatar = UserInfo.mData.mAvatar;
    baseInfo.mNickName = UserInfo.mData.mUserNickName;
    baseInfo.mSellerId = UserInfo.mData.mSellerId;
    baseInfo.mShopName = UserInfo.mData.mShopName;
    baseInfo.mSubAccountId = UserInfo.mData.mSubAccountId;
    baseInfo.mSubAccountNickName = UserInfo.mData.mSubAccountNickName;
    baseInfo.mSubAccountRole = UserInfo.mData.mSubAccountRole;
    profileInfo.mProfileInfo = baseInfo;

    return profileInfo;
  }

  private void logProfileFailure(Throwable throwable) throws Exception {
    ShopErrorLog.logError(getTaskName(), "requestUserInfo:", throwable);
  }

  /**
   * Called here only when enableSellerHomeOldParam is on. The body's data is cast to a profile,
   * and errors are only logged.
   */
  public final void fetchProfileInfo() {
    NetworkUtils2.createApi(CustomerServiceApi.class)
      .getProfileInfo()
      .map(response -> (KSMUserProfileInfo) response.body().mData)
      .subscribe(profileInfo -> saveProfileInfo(profileInfo),
        throwable -> logProfileInfoFailure(throwable));
  }

  private void saveProfileInfo(KSMUserProfileInfo data) throws Exception {
    // The response's user id is overwritten with the login's before the profile is saved.
    data.mUserId = getInput().loginInfo.getUserID();
    LoginHelper.setSharedProfileInfo(getInput().loginInfo.getUserID(), JsonUtils.toJson(data));
    ShopPrefs.setShowLivePlan(showLivePlan);
  }

  private void logProfileInfoFailure(Throwable throwable) throws Exception {
    ShopErrorLog.logError(getTaskName(), "", throwable);
  }

  /**
   * With no last created activity, the dialog is skipped with only a warning.
   */
  public final void showOpenShopDialog() {
    Activity currentActivity =
      App.Companion.getInstance().getLastCreatedActivity();
    if (currentActivity == null) {
      ShopCodebaseLog.warn(getTaskName(), "get activity fail");
      return;
    }
    DialogPopupHelper.create(
      new DialogPopup.DialogBuilder(currentActivity)
        .setTitle(
          ResourceUtils.getString(ResourceStrings.OPEN_SHOP_TITLE))
        .setMessage(ResourceUtils.getString(ResourceStrings.OPEN_SHOP_MESSAGE))
        .setCancelable(false)
        .<DialogPopup.DialogBuilder>setCanceledOnTouchOutside(true)
        .setCancelButtonVisible(false)
    ).show(PopupInterface.p);
  }

  @Override
  public JudgeOutcome createOutput() {
    return new JudgeOutcome();
  }

  @Override
  public void complete() {
    super.complete();
    DisposableUtils.disposeQuietly(checkerDisposable);
    DisposableUtils.disposeQuietly(pendingDisposable);
    checkerDisposable = null;
    pendingDisposable = null;
  }

  /**
   * The defaults take the HuiDuManager path, check same-login, and jump home; callers change flags
   * to pick another path.
   */
  public static class JudgeParams extends TaskParams {
    public LoginInfo loginInfo;
    public String source;
    public boolean checkSameLogin = true;
    public boolean useLocalShopUser = false;
    public boolean canJump = true;

    /**
     * Read only when isNewLink is false. A null cachedWrapper takes the response-is-null branch.
     */
    public boolean useCachedWrapper = false;
    public KSMUserCheckerWrapper cachedWrapper = null;

    public boolean isNewLink = true;
  }

  /**
   * reason stays null on the home branch and on the error branch.
   */
  public static class JudgeOutcome extends LoginBaseTask.LoginResult {
    public String reason;
  }
}
