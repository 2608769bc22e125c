/*
 * Fetches the customer-service URL once, while the object is being built, and publishes it through
 * customerServiceUrl. fetchCustomerServiceUrl builds a JSON request body, calls CustomerServiceApi
 * on an IO thread, returns to the main thread and maps the response with extractUrl; the
 * constructor sets the LiveData on success and logs on failure.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.merchant.core.model.CustomerServiceBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import api.config.CustomerServiceApi;
import api.config.NetworkUtils2;

import app.chunk.ResultWrapper;
import app.homepage.rx.CPSSubject;
import app.util.ErrorUtil;

public class CustomerServiceViewModel extends BasePresenter {

    public CPSSubject repo = new CPSSubject(); // 数据源

    public MutableLiveData<String> customerServiceUrl = new MutableLiveData<>();


    public CustomerServiceViewModel() {
        addDisposable(fetchCustomerServiceUrl().subscribe(url -> {
            onUrlLoaded(url);
        }, t -> onUrlError(t)));
    }

    private void onUrlLoaded(String data) throws Exception {
        customerServiceUrl.setValue(data);
    }

    public static void onUrlError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("ToCTailViewModel", t);
    }

    public Observable<String> fetchCustomerServiceUrl() {
        // When PatchProxy.apply returns anything other than PatchProxyResult.class, that object is
        // returned as the Observable and the request below is never built.
        Object obj = PatchProxy.apply(null, this, CustomerServiceViewModel.class, "1");
        if (obj != PatchProxyResult.class) {
            return (Observable<String>) obj;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("appType", "kwaishop_seller");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // observeOn(mainThread) comes before map, so extractUrl and then onUrlLoaded run on the
        // main thread, where setValue is allowed.
        return NetworkUtils2.create(CustomerServiceApi.class)
                .getCustomerServiceUrl(json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> extractUrl(response));
    }

    /**
     * Null data makes bean.mUrl throw a NullPointerException, and data of another type makes the
     * cast throw a ClassCastException; inside map either error is routed to onUrlError.
     */
    public static String extractUrl(ResultWrapper response) throws Exception {
        CustomerServiceBean bean = (CustomerServiceBean) response.getData();
        return bean.mUrl;
    }
}
