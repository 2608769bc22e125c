package homeapi;

import com.kuaishou.biz_home.homepage.model.bean.RedDotBean;

import io.reactivex.Observable;

/** Back-end call for the red dots of the customer-facing home page. */
public interface MerchantApiService {

    Observable<RedDotBean> fetchRedDot();
}
