package netservice;

import com.kuaishou.merchant.core.model.HomePageWrapper;

import app.chunk.ResultWrapper;
import io.reactivex.Observable;

/** Back-end call for the parameters of the seller's home page. */
public interface HomePageParamsApi {

    Observable<ResultWrapper<HomePageWrapper>> getHomePageParams();
}
