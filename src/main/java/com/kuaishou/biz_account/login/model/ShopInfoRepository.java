/*
 * Wraps a synchronous user-info lookup for a shop id in an RxJava Observable, so callers can
 * subscribe to the result instead of calling the lookup directly.
 */
package com.kuaishou.biz_account.login.model;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.merchant.core.model.KSUserInfoBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class ShopInfoRepository {

  public Observable<KSUserInfoBean> fetchShopInfo(String shopId) {
    Object result = PatchProxy.applyOneRefs(shopId, this, ShopInfoRepository.class, "1");
    // A result other than the PatchProxyResult.class sentinel means a patch replaced this method,
    // so that result is returned instead.
    if (result != PatchProxyResult.class) {
      return (Observable) result;
    } else {
      // Observable.create defers the lookup, so it runs only when something subscribes, once for
      // each subscriber.
      return Observable.create((emitter) -> {
        emitShopInfo(shopId, emitter);
      });
    }
  }

  public static void emitShopInfo(String shopId, ObservableEmitter<KSUserInfoBean> emitter) throws Exception {
    KSUserInfoBean kSUserInfoBean = LoginHelper.getSharedUserInfo(shopId);
    // Only onNext is called here, with whatever getSharedUserInfo returns.
    emitter.onNext(kSUserInfoBean);
  }
}
