/*
 * Supplies profile data as RxJava observables. getUserProfile wraps fetchUserInfo in
 * Observable.create, so a subscription looks up the account service and emits either its profile
 * or the hyphen-filled placeholder from emptyUserProfile. fetchAccountInfo hands back the shop
 * host's shop-name stream unchanged. Nothing is cached, so each subscription repeats the lookup.
 * The methods other than fetchUserInfo first ask PatchProxy, and they return its result instead
 * whenever that result is not the PatchProxyResult.class sentinel.
 */
package com.kuaishou.biz_profile.profile.model;

import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import merchant.AccountService;
import merchant.ShopHost;

import services.ServiceLocator;

public class UserProfileRepository {

    /**
     * Emits a single value per call. An exception thrown by the service lookup leaves this method,
     * and inside Observable.create it reaches the subscriber as onError.
     */
    public static void fetchUserInfo(String sellerId, ObservableEmitter<KSMUserProfileInfo> emitter) throws Exception {
        KSMUserProfileInfo userProfileInfo = ((AccountService) ServiceLocator.getService(1005742908)).getUserProfile(sellerId);
        // A profile without its base info counts as missing, so downstream code can read
        // mProfileInfo fields without a null check.
        if (userProfileInfo == null || userProfileInfo.mProfileInfo == null) {
            userProfileInfo = emptyUserProfile();
        }
        emitter.onNext(userProfileInfo);
    }

    /**
     * Placeholder profile with "-" in every field, used when no profile is available.
     */
    public static KSMUserProfileInfo emptyUserProfile() {
        // A non-sentinel result from PatchProxy replaces the whole method body.
        Object patchProxyResult = PatchProxy.apply(null, null, UserProfileRepository.class, "3");
        if (patchProxyResult != PatchProxyResult.class) {
            return (KSMUserProfileInfo) patchProxyResult;
        }
        // A new instance is built on every call, so a caller that edits its placeholder does not
        // change the one another caller receives.
        KSMUserProfileInfo userProfileInfo = new KSMUserProfileInfo();
        userProfileInfo.mProfileInfo = new KSMUserProfileInfo.KSMUserProfileBaseInfo();
        userProfileInfo.mPhone = new KSMUserProfileInfo.KSMUserProfilePhone();

        String hyphen = "-";
        userProfileInfo.mProfileInfo.mAvatar = hyphen;
        userProfileInfo.mProfileInfo.mShopName = hyphen;
        userProfileInfo.mProfileInfo.mNickName = hyphen;
        userProfileInfo.mProfileInfo.mSellerId = hyphen;
        userProfileInfo.mProfileInfo.mSubAccountId = hyphen;
        userProfileInfo.mProfileInfo.mSubAccountNickName = hyphen;

        userProfileInfo.mPhone.mNumber = hyphen;
        // The country code is the one field given a real value rather than the hyphen.
        userProfileInfo.mPhone.mCountryCode = "+86";

        return userProfileInfo;
    }

    public Observable<KSMUserProfileInfo> getUserProfile(String sellerId) {
        Object patchProxyResult = PatchProxy.applyOneRefs(sellerId, this, UserProfileRepository.class, "2");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Observable<KSMUserProfileInfo>) patchProxyResult;
        }
        // Observable.create defers the fetch. Nothing runs until subscription, and each subscriber
        // triggers its own service call and emission.
        return Observable.create(emitter -> fetchUserInfo(sellerId, emitter));
    }

    public Observable<String> fetchAccountInfo() {
        Object patchProxyResult = PatchProxy.apply(null, this, UserProfileRepository.class, "4");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Observable<String>) patchProxyResult;
        }
        // The shop-name stream comes straight from the shop host service, so its timing and
        // completion are whatever that service gives.
        return ((ShopHost) ServiceLocator.getService(817290680)).observeShopName();
    }
}
