package api;

import com.kuaishou.biz_profile.profile.model.CloseShopSwitchBean;

import io.reactivex.Observable;
import response.ApiResult;

/** Back-end call telling whether the shop is open. */
public interface CloseShopIxbeTra {

    Observable<ApiResult<CloseShopSwitchBean>> getCloseShopSwitch();
}
