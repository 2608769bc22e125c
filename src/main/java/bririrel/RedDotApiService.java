package bririrel;

import com.kuaishou.biz_misc.newcontainer.NewRedDotEntity;
import com.kuaishou.merchant.core.network.model.BaseDataBean;

import io.reactivex.Observable;
import retrofit2.http.POST;

/** Shop API of the home tab badges. */
public interface RedDotApiService {

    /** Count of orders waiting for the seller, and the page the order tab opens. */
    @POST("/gateway/app/tts/merchant/order/redDot")
    Observable<BaseDataBean<NewRedDotEntity>> getOrderRedDot();
}
