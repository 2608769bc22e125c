/*
 * Supplies the side bar's data as RxJava observables: the user profile from the login service, and
 * assist contact info and a WeChat schema from the merchant API. The two network calls run on the
 * io scheduler, deliver on the main thread, and map each response to its data field. The profile
 * observable never emits null, because a missing profile is replaced with the filled-in default
 * from emptyProfileInfo.
 */
package com.kuaishou.biz_profile.profile.model;

import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistInfoDataResponse;
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistInfoRequest;
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistWeChatRequest;
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistWeChatResponse;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.LoginPlugin;
import app.service2.ServiceRegistry;
import api2.MerchantApi;
import api.config.NetworkUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SideBarRepository {
  public Observable<KSMUserProfileInfo> fetchUserProfile(String userPhone) {
    Object result = PatchProxy.applyOneRefs(userPhone, this, SideBarRepository.class, "2");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }
    // The lookup runs only when the observable is subscribed, and once for each subscriber.
    return Observable.create(emitter -> emitUserProfile(userPhone, emitter));
  }

  public Observable<SideBarAssistInfoDataResponse> fetchAssistInfo(SideBarAssistInfoRequest request) {
    Object result = PatchProxy.applyOneRefs(request, this, SideBarRepository.class, "3");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }
    return (NetworkUtils2.createApi(MerchantApi.class))
              .queryContactLink(request)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .map(baseDataBean -> SideBarRepository.extractAssistInfo(baseDataBean));
  }

  public Observable<SideBarAssistWeChatResponse> fetchAssistWeChat(SideBarAssistWeChatRequest request) {
    Object result = PatchProxy.applyOneRefs(request, this, SideBarRepository.class, "4");
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    }
    return (NetworkUtils2.createApi(MerchantApi.class))
              .generateWeChatSchema(request)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .map(baseDataBean -> SideBarRepository.extractWeChatInfo(baseDataBean));
  }

  /**
   * Builds a profile whose nested base info and phone objects both exist, so callers can read any
   * field without null checks.
   */
  public static KSMUserProfileInfo emptyProfileInfo() {
    Object result = PatchProxy.apply(null, null, SideBarRepository.class, "5");
    if (result != PatchProxyResult.class) {
      return (KSMUserProfileInfo) result;
    }
    KSMUserProfileInfo empty = new KSMUserProfileInfo();
    empty.mProfileInfo = new KSMUserProfileInfo.KSMUserProfileBaseInfo();
    empty.mPhone = new KSMUserProfileInfo.KSMUserProfilePhone();
    // The chained assignment sets every text field, including the phone number, to "-".
    empty.mProfileInfo.mAvatar = empty.mProfileInfo.mSellerId = empty.mProfileInfo.mSubAccountId = empty.mPhone.mNumber = empty.mProfileInfo.mNickName = empty.mProfileInfo.mShopName = empty.mProfileInfo.mSubAccountNickName = "-";
    empty.mPhone.mCountryCode = "+86";
    return empty;
  }

  private static SideBarAssistInfoDataResponse extractAssistInfo(BaseDataBean dataBean) throws Exception {
    return (SideBarAssistInfoDataResponse) dataBean.data;
  }

  private static SideBarAssistWeChatResponse extractWeChatInfo(BaseDataBean dataBean) throws Exception {
    return (SideBarAssistWeChatResponse) dataBean.data;
  }

  private static void emitUserProfile(String userPhone, ObservableEmitter<KSMUserProfileInfo> emitter) throws Exception {
    KSMUserProfileInfo info = ((LoginPlugin) ServiceRegistry.getService(1005742908))
                                      .getUserProfile(userPhone);
    // A null profile, or one without base info, is replaced by emptyProfileInfo; otherwise the
    // stored profile is emitted as is.
    if (info == null || info.mProfileInfo == null) {
      emitter.onNext(emptyProfileInfo());
    } else {
      emitter.onNext(info);
    }
  }
}
