/*
 * Declares two Retrofit GET endpoints on the workbench gateway path. Each call yields an RxJava
 * Observable that emits the response wrapped in BaseDataBean, and the router call takes one query
 * parameter.
 */
package app.api;

import com.kuaishou.merchant.core.model.NewRouterBean;
import com.kuaishou.merchant.core.network.model.BaseDataBean;

import io.reactivex.Observable;

import app.flag2.BoolHolder;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WorkbenchApi {

    @GET("/gateway/app/workbench/service/global/router")
    Observable<BaseDataBean<NewRouterBean>> getRouter(@Query("specificContainerType") String indexBusiness);

    @GET("/gateway/app/workbench/service/global/switch")
    Observable<BaseDataBean<BoolHolder>> getSwitch();
}
