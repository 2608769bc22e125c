/*
 * Fetches the main page's components from the network and caches the response in HomePageCache
 * once it is judged complete. fetchMainInfo seeds a userInfo component from the logged-in profile
 * and then subscribes to getMainInfo. cacheMainInfo prepends that component and a fallback search
 * component, notes whether any component has type 2, and lets HomeViewModel.isDataComplete decide
 * whether to save. Request errors are logged by onMainInfoError. One-element arrays let the
 * subscriber lambdas share the user bean and the flag.
 */
package com.kuaishou.biz_home;

import com.kuaishou.biz_home.homepage.model.bean.HomeBeanV2;
import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.LoginPlugin;
import app.chunk.ResultWrapper;
import app.collections.CollectionUtils2;
import app.homepage.rx.HomePageCache;
import app.log3.ShopCodebaseLog;
import app.network.MerchantNetworkClient;
import app.service2.ServiceRegistry;
import app.util.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class MainPageCacheNetHelper {

    public static final String TAG = "AppMainPageCacheNetHelper";
    /**
     * Result code placed on the fallback search component built below.
     */
    public static final int SEARCH_RESULT_CODE = 10001234;

    public static List<BaseDataBean> buildComponentList(UserInfoDataBean userInfoBean,
                                                        SearchShadingBean defaultSearchShadingBean,
                                                        List<BaseDataBean> components) {
        Object result = PatchProxy.applyThreeRefs(userInfoBean, defaultSearchShadingBean, components, null, MainPageCacheNetHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Works on a copy, so the caller's list is left untouched. Both inserts go to index 0, so
        // with a user bean [a, b] becomes [search, user, a, b]. With a null user bean the copy
        // comes back unchanged, even if a search bean was passed.
        List<BaseDataBean> componentList =new ArrayList<>(components);
        if (userInfoBean != null) {
            componentList.add(0, userInfoBean);
            if (defaultSearchShadingBean != null) {
                componentList.add(0, defaultSearchShadingBean);
            } else {
                // Falls back to a default search bar component
                SearchShadingBean searchShadingBean = new SearchShadingBean();
                searchShadingBean.mComponentResult = 0;
                searchShadingBean.mResult = SEARCH_RESULT_CODE;
                searchShadingBean.mComponent = "search";
                searchShadingBean.mData = new SearchShadingBean.Data();
                searchShadingBean.mData.underPainting = "搜索应用、服务、课程";
                componentList.add(0, searchShadingBean);
            }
        }
        return componentList;
    }

    public static void cacheMainInfo(final UserInfoDataBean[] mUserInfo, final boolean[] isLoadedFromCache, HomeBeanV2 value) throws Exception {
        // A null response or an empty component list leaves the cache as it was.
        if (value == null || CollectionUtils2.isEmpty(value.mComponents)) {
            return;
        }
        List<BaseDataBean> componentBeans = MainPageCacheNetHelper.buildComponentList(mUserInfo[0], null, value.mComponents);
        // The flag is cleared and then set if any built component reports type 2; isDataComplete
        // receives it together with the built list.
        isLoadedFromCache[0] = false;
        for (BaseDataBean bean : componentBeans) {
            if (bean.getComponentType() == 2) {
                isLoadedFromCache[0] = true;
                break;
            }
        }
        if (HomeViewModel.isDataComplete(isLoadedFromCache[0], componentBeans)) {
            try {
                // Only the raw HomeBeanV2 is saved, without the prepended user and search
                // components. A save failure is logged and swallowed.
                HomePageCache.getInstance().saveHomeBean(value);
            } catch (Exception e) {
                ShopCodebaseLog.errorFormatted("setMainPageCacheKey", e.getMessage());
            }
        }
    }

    public static void onMainInfoError(Throwable e) throws Exception {
        final String TAG = "getMainInfo";
        ErrorUtil.logErrorWithMessage("AppMainPageCacheNetHelper", TAG, e);
    }

    public static void fetchMainInfo() {
        if (PatchProxy.applyVoid(null, null, MainPageCacheNetHelper.class, "1")) {
            return;
        }
        // One-element arrays act as effectively final holders that the subscriber lambdas capture.
        final boolean[] isLoadedFromCache = {false };
        final UserInfoDataBean[] mUserInfo = {new UserInfoDataBean() };
        mUserInfo[0].mComponentResult = 0;
        mUserInfo[0].mComponent = "userInfo";
        mUserInfo[0].mData = new UserInfoDataBean.Data();

        // The LoginPlugin service is looked up twice, once for the user id and once for its
        // profile. Avatar and nickname are copied only when both the profile and its mProfileInfo
        // exist; otherwise the userInfo component keeps an empty Data.
        KSMUserProfileInfo userInfo =
                ((LoginPlugin) ServiceRegistry.getService(1005742908))
                        .getUserProfile(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId());
        if (null != userInfo && null != userInfo.mProfileInfo) {
            mUserInfo[0].mData.mAvatar = userInfo.mProfileInfo.mAvatar;
            mUserInfo[0].mData.mNickname = userInfo.mProfileInfo.mNickName;
        }
        // getData unwraps each response into the HomeBeanV2 passed to cacheMainInfo. No scheduler
        // is set here, so cacheMainInfo runs on whatever thread getMainInfo emits on.
        MerchantNetworkClient.getInstance().getMainInfo().map(ResultWrapper::getData)
                .subscribe(value -> MainPageCacheNetHelper.cacheMainInfo(mUserInfo, isLoadedFromCache, value),
                        (Throwable error) -> MainPageCacheNetHelper.onMainInfoError(error));
    }
}
