/*
 * Publishes user info and saves part of it. The constructor subscribes to UserInfoSubject's
 * stream; each UserInfoDataBean is first set on userInfoData, then applyUserInfo runs on
 * BackgroundExecutor and copies the level image, role type and brand-seller type into
 * ProfilePrefs. Errors are only logged.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import app.prefs.user.ProfilePrefs;

import com.kuaishou.merchant.core.model.HomePageParams;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;

import app.homepage.rx.UserInfoSubject;
import app.util.ErrorUtil;

import async.BackgroundExecutor;

import presenter.BasePresenter;

public class UserInfoViewModel extends BasePresenter {
  public static final String TAG = "UserInfoViewModel";

  public UserInfoSubject userRepo = new UserInfoSubject(); // 数据源

  public MutableLiveData<UserInfoDataBean> userInfoData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的
  public MutableLiveData<HomePageParams> homePageParams = new MutableLiveData<>();//出参，具体的数据，每个模块的model都是不同的

  public MutableLiveData<Boolean> loading = new MutableLiveData<>();

  public UserInfoViewModel() {
    addDisposable(userRepo.getSubject()
            .subscribe(UserInfoDataBean -> {
              onUserInfoLoaded(UserInfoDataBean);
            }, t -> onUserInfoError(t)));
  }

  private void onUserInfoLoaded(UserInfoDataBean UserInfoDataBean) throws Exception {
    userInfoData.setValue(UserInfoDataBean);

    // The preference writes run off the calling thread, so observers of userInfoData may run
    // before ProfilePrefs holds the new values.
    BackgroundExecutor.execute(() -> updateUserInfoLater(UserInfoDataBean));

  }

  private void updateUserInfoLater(UserInfoDataBean UserInfoDataBean) {
    applyUserInfo(UserInfoDataBean);
  }

  public static void onUserInfoError(Throwable t) throws Exception {
    ErrorUtil.logErrorWithTag("UserInfoViewModel", t);
  }

  public UserInfoSubject getUserRepo() {
    return userRepo;
  }

  public final void applyUserInfo(UserInfoDataBean userInfoBean) {
    // When PatchProxy reports that it handled the call, no preference is written.
    if (PatchProxy.applyVoidOneRefs(userInfoBean, this, UserInfoViewModel.class, "1")) {
      return;
    }
    // Both the bean and its mData are null-checked; if either is null nothing is written and the
    // old preference values remain.
    if (userInfoBean != null) {
      if (userInfoBean.mData != null) {
        ProfilePrefs.setLevelImage(userInfoBean.mData.mLevelImage);
        ProfilePrefs.setRoleType(userInfoBean.mData.mRoleType);
        ProfilePrefs.setBrandSellerType(userInfoBean.mData.mBrandSellerType);
      }
    }
  }
}
