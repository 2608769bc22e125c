/*
 * Builds a shop-routing step for a login chain. The two factories fill a RouteParams, and execute
 * chooses the follow-up task by whether a route key is present. It then publishes a LoginResult
 * holding the login info and source tag.
 */
package com.kuaishou.biz_account.login.inner;

import com.kwai.middleware.login.model.LoginInfo;

import app.task.BaseTask;

public class ShopRouteTask extends BaseTask<ShopRouteTask.RouteParams, LoginBaseTask.LoginResult> {

  public Boolean routed;

  public static class RouteParams extends BaseTask.TaskParams {
    public LoginInfo loginInfo;
    public String routeKey;
    public String sourceTag;
  }

  public static ShopRouteTask createSimple(LoginInfo loginInfo, String sourceTag) {
    RouteParams routeParams = new RouteParams();
    routeParams.loginInfo = loginInfo;
    routeParams.sourceTag = sourceTag;
    return new ShopRouteTask(routeParams);
  }

  /**
   * Unlike createSimple, this also sets chainKey, a field of the base TaskParams, and routeKey. A
   * non-null routeKey makes execute take the NewShopRouterTask branch.
   */
  public static ShopRouteTask createWithLink(LoginInfo loginInfo, String sourceTag, String chainKey, String routeKey) {
    RouteParams routeParams = new RouteParams();
    routeParams.loginInfo = loginInfo;
    routeParams.sourceTag = sourceTag;
    routeParams.chainKey = chainKey;
    routeParams.routeKey = routeKey;
    return new ShopRouteTask(routeParams);
  }

  public ShopRouteTask(RouteParams input) {
    super(input);
  }

  @Override
  public void execute() {
    // A null routeKey, as from createSimple, sends the chain to the judge task instead of the
    // router.
    if (null != getInput().routeKey) {
      NewShopRouterTask.Companion.RouterInputData input = new NewShopRouterTask.Companion.RouterInputData();
      input.setLoginInfo(getInput().loginInfo);
      input.setBizId(getInput().sourceTag);
      input.setShouldCheckUser(true);
      input.setRouteUrl(getInput().routeKey);
      setNext(new NewShopRouterTask(input));
    } else {
      ShopUserJudgeTask.JudgeParams input = new ShopUserJudgeTask.JudgeParams();
      input.loginInfo = getInput().loginInfo;
      input.source = getInput().sourceTag;
      // With this flag the judge task skips the network check and posts a locally built shop-user
      // result.
      input.useLocalShopUser = true;
      setNext(new ShopUserJudgeTask(input));
    }

    LoginBaseTask.LoginResult result = new LoginBaseTask.LoginResult();
    result.loginInfo = getInput().loginInfo;
    result.loginMethod = getInput().sourceTag;
    setOutput(result);
    notifyResult();
  }

  @Override
  public LoginBaseTask.LoginResult createOutput() {
    return new LoginBaseTask.LoginResult();
  }
}
