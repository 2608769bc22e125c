/*
 * Builds RxJava Observables for the home page's network requests and turns raw response wrappers
 * into beans. Each instance fetch method first asks PatchProxy for a replacement result and
 * returns it if it is anything but the PatchProxyResult.class sentinel. Otherwise it calls a
 * NetworkHelper or MerchantNetworkClient service and maps the reply through one of the static
 * converters. fetchHomeBeanWithCache can answer from HomePageCache instead of the network when a
 * switch allows it. Some methods subscribe on the io scheduler and observe on the main thread,
 * while others leave scheduling to the caller.
 */
package com.kuaishou.biz_home.homepage.model;

import androidx.annotation.NonNull;

import app.chunk.ResultWrapper;
import app.config2.SwitchConfigManagerImpl;
import app.homepage.rx.HomePageCache;
import app.log3.ShopCodebaseLog;
import netservice.HomePageParamsApi;
import netservice.NetworkHelper;
import com.google.gson.Gson;
import com.kuaishou.biz_home.homepage.model.bean.HomeBeanV2;
import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;
import com.kuaishou.biz_home.homepage.model.bean.SignRequirementBean;
import com.kuaishou.biz_home.network.HomeJsonDeserializer;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.HomePageParams;
import com.kuaishou.merchant.core.model.HomePageWrapper;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.model.ResponseDeserializer;
import com.velbeno.utility.TextUtils;

import home.bean.ComponentState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import gson.GsonBuilderFactory;

import response.ApiResponse2;

import merchantapi.MerchantNetworkClient;

import searchword.SearchDirectWordStore;

public class HomePageRepository {

    /**
     * Built once in the static block so that ResultWrapper and BaseDataBean are parsed by
     * ResponseDeserializer and HomeJsonDeserializer instead of Gson's reflection.
     */
    public static Gson GSON;

    /**
     * fetchHomeBeanWithCache repeats this key as a literal rather than using the constant, so both
     * must change together.
     */
    public static final String MERCHANT_HOME_PAGE_USE_CACHE = "merchantHomePageUseCache";

    static {
        GSON = new GsonBuilderFactory()
                .registerTypeAdapter(ResultWrapper.class, new ResponseDeserializer())
                .registerTypeAdapter(BaseDataBean.class, new HomeJsonDeserializer())
                .create();
    }

    /**
     * A null wrapper or null data throws a NullPointerException, which inside an Rx map reaches
     * the subscriber as onError.
     */
    public static HomePageParams extractHomePageParams(ResultWrapper<HomePageWrapper> wrapper) throws Exception {
        return wrapper.getData().mHomePageParams;
    }

    /**
     * Makes sure the search box always gets data. A missing wrapper, data or mData, or neither
     * mComponentResult nor mResult equal to 1, yields a fallback bean with default placeholder
     * text. Example: mComponentResult 0 with mResult 1 passes the check and copies the server
     * data, while both 0 falls back.
     */
    public static SearchShadingBean buildSearchShadingBean(ResultWrapper<SearchShadingBean> wrapper) throws Exception {
        SearchShadingBean searchShadingBean = new SearchShadingBean();
        searchShadingBean.mComponent = "search";
        if (wrapper == null || wrapper.getData() == null || wrapper.getData().mData == null || (wrapper.getData().mComponentResult != 1 && wrapper.getData().mResult != 1)) {
            searchShadingBean.mComponentResult = 1;
            searchShadingBean.mData = new SearchShadingBean.Data();
            searchShadingBean.mData.underPainting = "搜索应用、服务、课程";
        } else {
            // mComponentResult is set to 1 because the response passed the success check above,
            // whichever of the two flags was 1.
            searchShadingBean.mComponentResult = 1;
            // The server's result and message are copied only on this branch; the fallback leaves
            // them at their defaults.
            searchShadingBean.mResult = wrapper.getData().mResult;
            searchShadingBean.mMessage = wrapper.getData().mMessage;
            searchShadingBean.mData = wrapper.getData().mData;
            // A successful response can still carry an empty underPainting, so the same default
            // text fills it.
            if (TextUtils.isEmpty(searchShadingBean.mData.underPainting)) {
                searchShadingBean.mData.underPainting = "搜索应用、服务、课程";
            }
        }

        // Runs after both branches, so the store is overwritten even with the fallback's fresh
        // Data object; mData cannot be null here because both branches set it.
        SearchDirectWordStore.getInstance().saveDirectWords(searchShadingBean.mData.directWords);

        return searchShadingBean;
    }

    /**
     * 从接口返回的数据中提取出baseDataBean
     * @param wrapper 接口返回的数据
     * @return 提取出的baseDataBean
     */
    public static BaseDataBean extractBaseData(ResultWrapper<BaseResponseAdapter<BaseDataBean>> wrapper) throws Exception {
        return wrapper.getData().mData;
    }

    /**
     * Always marks the bean as component "info" with result 1, whatever the server reported; a
     * null wrapper or null data throws and reaches the subscriber as onError.
     */
    public static UserInfoDataBean buildUserInfoBean(ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>> wrapper) throws Exception {
        UserInfoDataBean userInfoDataBean = new UserInfoDataBean();
        userInfoDataBean.mComponent = "info";
        userInfoDataBean.mComponentResult = 1;
        userInfoDataBean.mData = wrapper.getData().mData;
        return userInfoDataBean;
    }

    public Observable<HomePageParams> fetchHomePageParams() {
        // PatchProxyResult.class means no replacement; any other returned value is used as the
        // Observable. Every instance method below follows the same pattern.
        Object result = PatchProxy.apply(null, this, HomePageRepository.class, "6");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // The request runs on the io scheduler, and the mapped params are delivered on the main
        // thread.
        return NetworkHelper.createService(HomePageParamsApi.class).getHomePageParams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HomePageRepository::extractHomePageParams);
    }

    public Observable<ResultWrapper<BaseResponseAdapter<SignRequirementBean>>> fetchSignRequirement() {
        Object result = PatchProxy.apply(null, this, HomePageRepository.class, "9");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return MerchantNetworkClient.getInstance().getSignRequirement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultWrapper<BaseResponseAdapter<ComponentState>>> fetchHomeConfig() {
        Object result = PatchProxy.apply(null, this, HomePageRepository.class, "8");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return MerchantNetworkClient.getInstance().getHomeConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HomeBeanV2> fetchHomeBeanV2() {
        Object result = PatchProxy.apply(null, this, HomePageRepository.class, "2");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // There is no subscribeOn or observeOn here, so the request runs on whatever thread
        // subscribes and the caller must choose schedulers.
        return MerchantNetworkClient.getInstance().getHomePage()
                .map(ResultWrapper::getData);
    }

    public Observable<HomeBeanV2> fetchHomeBeanWithCache() {
        Object result = PatchProxy.apply(null, this, HomePageRepository.class, "1");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // The cache is used only when NetworkHelper.isEnabled() and the switch are both true, and
        // the switch defaults to false. If either is false, or nothing is cached, control falls
        // through to the network request at the end.
        if (NetworkHelper.isEnabled() && SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantHomePageUseCache", false)) {
            final HomeBeanV2 cached = HomePageCache.getInstance().getCachedHomeBean();
            if (cached != null) {
                try {
                    // On subscription this Observable emits the cached bean once and completes,
                    // with no network call.
                    return Observable.create(new ObservableOnSubscribe<HomeBeanV2>() {
                        @Override
                        public void subscribe(ObservableEmitter<HomeBeanV2> emitter) throws Exception {
                            if (PatchProxy.applyVoidOneRefs(emitter, this, getClass(), "1")) {
                                return;
                            }
                            emitter.onNext(cached);
                            emitter.onComplete();
                        }
                    });
                } catch (Exception e) {
                    // If building the cached Observable fails, the error is logged and the method
                    // uses the same network request as when caching is off.
                    ShopCodebaseLog.errorFormatted("fromJson_getMainPageCacheData", e.getMessage());
                    return MerchantNetworkClient.getInstance().getHomePage().map(ResultWrapper::getData);
                }
            }
        }
        return MerchantNetworkClient.getInstance().getHomePage().map(ResultWrapper::getData);
    }

    public Observable<SearchShadingBean> fetchSearchShading() {
        Object result = PatchProxy.apply(null, this, HomePageRepository.class, "5");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // buildSearchShadingBean substitutes defaults instead of failing, so a malformed shading
        // response still emits a bean; upstream network errors still reach onError.
        return MerchantNetworkClient.getInstance().getSearchShading()
                .map(HomePageRepository::buildSearchShadingBean);
    }

    public Observable<BaseDataBean> fetchBaseData(@NonNull String url) {
        // The url is passed to the redirect check, so a replacement result can depend on it.
        Object result = PatchProxy.applyOneRefs(url, this, HomePageRepository.class, "3");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return MerchantNetworkClient.getInstance().getComponentData(url)
                .map(HomePageRepository::extractBaseData);
    }

    public Observable<UserInfoDataBean> fetchUserInfo() {
        Object result = PatchProxy.apply(null, this, HomePageRepository.class, "4");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        return MerchantNetworkClient.getInstance().getUserInfo()
                .map(HomePageRepository::buildUserInfoBean);
    }

    public Observable<ApiResponse2> fetchByParams(Map<String, Object> params) {
        Object result = PatchProxy.applyOneRefs(params, this, HomePageRepository.class, "7");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // The params map is passed unchanged to the request, and results arrive on the main
        // thread.
        return MerchantNetworkClient.getInstance().requestByParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
