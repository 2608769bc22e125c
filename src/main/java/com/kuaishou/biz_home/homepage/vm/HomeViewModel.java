/*
 * Builds the data for a merchant home page and posts it to MutableLiveData fields that the UI
 * observes. HomePageRepository and the network client supply a home bean (cached or fresh), user
 * info, a search placeholder, social, sign-requirement, page-param and business data. Home data
 * flows from requestHomeData or reloadFromNetwork into onHomeDataLoaded, then buildComponentList,
 * then publishComponents, which posts the list only when isDataComplete accepts it. Components
 * that came back failed are fetched again through refreshComponentList or refreshSingleComponent
 * and merged back by mComponent name. User info and search data arrive separately and are kept in
 * userInfoBean and searchShadingBean, so a home load that finishes before them gets placeholder
 * entries.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.account.LoginPlugin;

import base.BasePresenter;

import app.storage.UserBusinessDataBean;

import app.homepage.rx.HomePageCache;

import collection.CollectionUtils2;

import com.kuaishou.biz_home.homepage.model.HomePageRepository;
import com.kuaishou.biz_home.homepage.model.bean.HomeAppListBean;
import com.kuaishou.biz_home.homepage.model.bean.HomeBeanV2;
import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;
import com.kuaishou.biz_home.homepage.model.bean.SignRequirementBean;
import com.kuaishou.biz_home.homepage.model.bean.ToCTailBean;
import com.kuaishou.biz_home.homepage.model.bean.TodoListDataBean;
import com.kuaishou.biz_home.homepage.model.bean.task.DialogInfoData;
import com.kuaishou.biz_home.homepage.model.bean.task.TaskDataBean;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.model.HomePageParams;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.config9.AppConfig;
import app.config9.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.log3.ShopCodebaseLog;

import app.navibar.NaviBarBinder;

import net.MerchantNetworkClient;

import api.config.NetworkUtils2;

import app.prefs.user.HomeStatusPrefs;

import app.chunk.ResultWrapper;

import scheduler.SchedulerHolder;

import app.service2.ServiceRegistry;

import home.bean.ComponentState;

import app.config2.SwitchConfigManagerImpl;

import util.AnalyticsReporter;
import app.util.ErrorUtil;

public class HomeViewModel extends BasePresenter {
    /**
     * Static, so it is shared by every instance. When true, the next fallback search bean built by
     * buildComponentList is marked failed (results 0), and the flag is then cleared.
     */
    public static boolean firstSearchLoad;
    public static final String TAG = "HomeViewModel";
    /**
     * Marker written into mComponentResult of components whose refetch failed. isDataComplete does
     * not count a component that carries it.
     */
    public static int invalidResult = 123456;
    public SearchShadingBean searchShadingBean;
    public HomePageRepository repository = new HomePageRepository();
    /**
     * Last list posted by publishComponents. replaceComponent copies it as the base for
     * single-component updates.
     */
    public MutableLiveData<List<BaseDataBean>> componentsLiveData = new MutableLiveData<>();
    public MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    /**
     * Set true when publishComponents finds the list incomplete, and false after a complete list
     * is posted.
     */
    public MutableLiveData<Boolean> loadFailedLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Each newly posted task bean is first merged with the previous value through
     * setSameTaskAndStatus.
     */
    public MutableLiveData<TaskDataBean> taskLiveData = new MutableLiveData<>();
    public MutableLiveData<List<DialogInfoData>> dialogListLiveData = new MutableLiveData<>();
    public MutableLiveData<ComponentState> socialWechatLiveData = new MutableLiveData<>();
    public MutableLiveData<SignRequirementBean> signRequirementLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> switchLiveData = new MutableLiveData<>(false);
    /**
     * Filled by fetchHomePageParams when the enableSellerHomeOldParam switch is on, otherwise by
     * updateHomePageParams from user info. isInWhiteList reads it.
     */
    public MutableLiveData<HomePageParams> homePageParamsLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> crossBorderLiveData = new MutableLiveData<>();
    /**
     * Tracking fields for page reports. This class only adds or overwrites keys here; it never
     * clears them.
     */
    public Map<String, Object> trackParams = new HashMap<>();
    public MutableLiveData<NaviBarBinder.EntryListState> userProfileLiveData = new MutableLiveData<>();
    /**
     * Latest user info from subscribeDataSources; null until that request succeeds.
     * buildComponentList, publishComponents, fillTrackParams and getCustomerServiceUrl all read
     * it.
     */
    public UserInfoDataBean userInfoBean;
    public MutableLiveData<SearchShadingBean> searchLiveData = new MutableLiveData<>();
    /**
     * Recomputed on every home load; true when the built list holds a type-2 component.
     * isDataComplete then also requires that component.
     */
    public boolean hasTodoComponent = false;
    /**
     * 防止资源异常标记，只从网络请求一次兜底。
     */
    public boolean emptyRetried = false;
    /**
     * When false, init clears the saved home bean and buildComponentList appends a ToCTailBean to
     * the list.
     */
    public boolean cacheEnabled = true;
    /**
     * Passed as the count argument to AnalyticsReporter.logActionWithCount in reportPageData.
     */
    public int trackSource = 0;
    /**
     * Page params of the fragment the page shows in; null when the fragment gives none.
     */
    public String pageParams;


    /**
     * 判断首页是否完整
     */
    public static boolean isDataComplete(boolean hasTodoList, List<BaseDataBean> list) {
        // When PatchProxy supports the class and returns anything other than
        // PatchProxyResult.class, that value is the result and the body below is skipped. Most
        // public methods here open with the same check.
        if (PatchProxy.isSupport(HomeViewModel.class)) {
            Object result = PatchProxy.applyTwoRefs(hasTodoList, list, null, HomeViewModel.class, "19");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean isEnable = false;
        // A list with fewer than two items is incomplete. Otherwise it needs a type-3 component
        // and a user info component, plus a type-2 component when hasTodoList is set, each with
        // mComponentResult other than invalidResult. Example: [search, userInfo(1), type3(1)] with
        // hasTodoList false gives true; with hasTodoList true it gives false and logs the
        // warnings.
        if (!CollectionUtils2.isEmpty(list) && list.size() >= 2) {
            boolean hasCraftsman = false;
            boolean hasUserInfoData = false;
            boolean hasTodoListData = false;
            for (BaseDataBean baseDataBean : list) {
                if (baseDataBean.getComponentType() == 3 && baseDataBean.mComponentResult != invalidResult) {
                    hasCraftsman = true;
                    continue;
                }
                if (baseDataBean.isUserInfoData() && baseDataBean.mComponentResult != invalidResult) {
                    hasUserInfoData = true;
                    continue;
                }
                if (hasTodoList && baseDataBean.getComponentType() == 2 && baseDataBean.mComponentResult != invalidResult) {
                    hasTodoListData = true;
                }
            }
            // These warnings only record which part was missing; the result is decided by the
            // check below.
            if (!hasCraftsman || !hasUserInfoData || (hasTodoList && !hasTodoListData)) {
                ShopCodebaseLog.warn(TAG, "find app_list data  " + hasCraftsman);
                ShopCodebaseLog.warn(TAG, "find userInfo data  " + hasUserInfoData);
                if (hasTodoList) {
                    ShopCodebaseLog.warn(TAG, "find todoList data  " + hasTodoListData);
                }
            }
            if (hasCraftsman && hasUserInfoData && (!hasTodoList || hasTodoListData)) {
                isEnable = true;
            }
        }
        return isEnable;
    }

    private void onUserBusinessLoaded(com.kuaishou.merchant.core.network.model.BaseDataBean response) throws Exception {
        // Only result 1 with a non-empty data list is applied to the account profile; any other
        // response is ignored without logging.
        if (response != null && response.result == 1) {
            Object data = response.data;
            if (data != null && ((UserBusinessDataBean) data).getData().size() > 0) {
                updateUserBusiness((UserBusinessDataBean) response.data);
            }
        }
    }

    public static void onUserBusinessError(Throwable throwable) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "getUserBusiness", throwable);
    }

    private void onRefreshCacheError(Throwable th) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "refreshCache", th);
        // Publishing an empty list always fails isDataComplete, so the UI receives loadFailed true
        // along with this error.
        publishComponents(new ArrayList<>(), th);
    }

    private void onMainInfoError(Throwable th) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "requestMainInfo", th);
        // The loading flag is cleared before publishing so the spinner stops on failure too.
        this.loadingLiveData.setValue(false);
        publishComponents(new ArrayList<>(), th);
    }

    private void onUserInfoLoaded(boolean enableSellerHomeOldHomeParams, UserInfoDataBean userInfoBean2) throws Exception {
        userInfoBean2.mComponent = "userInfo";
        this.userInfoBean = userInfoBean2;
        // Without mData the bean is still stored, but it stays unmarked, and the profile sync,
        // page params and report are skipped.
        if (userInfoBean2.mData != null) {
            updateUserProfile(this.userInfoBean);
            this.userInfoBean.mComponentResult = 1;
            // With the switch off, home page params are derived from user info here instead of
            // being fetched by subscribeDataSources.
            if (!enableSellerHomeOldHomeParams) {
                updateHomePageParams(this.userInfoBean);
            }
            reportPageData();
        }
    }

    public static void onUserInfoError(Throwable throwable) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "requestUserInfo", throwable);
    }

    private void onSearchShadingLoaded(SearchShadingBean searchShadingBean2) throws Exception {
        this.searchShadingBean = searchShadingBean2;
        // Marking the bean successful lets buildComponentList use it instead of the fallback,
        // provided mData and its underPainting text are present too.
        this.searchShadingBean.mComponentResult = 1;
        SearchShadingBean.Data data = this.searchShadingBean.mData;
    }

    private void onSearchShadingError(Throwable th) throws Exception {
        // On failure a fallback bean with result 1 and the fixed placeholder text is stored, so
        // later home loads still show a search entry.
        this.searchShadingBean = createDefaultSearchBean();
        ErrorUtil.logErrorWithMessage(TAG, "mSearchShadingBean", th);
    }

    private void onSocialInfoLoaded(ResultWrapper resultWrapper) throws Exception {
        if (resultWrapper != null && resultWrapper.getData() != null) {
            // The adapter's mData is cast to ComponentState. A null wrapper or null data leaves
            // the LiveData unchanged.
            this.socialWechatLiveData.setValue((ComponentState) ((BaseResponseAdapter) resultWrapper.getData()).mData);
        }
    }

    public static void onSocialInfoError(Throwable throwable) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "getSocialWechatInfo", throwable);
    }

    private void onHomePageParamsLoaded(HomePageParams homePageParams) throws Exception {
        if (homePageParams != null) {
            this.homePageParamsLiveData.setValue(homePageParams);
            // The params are also persisted in HomeStatusPrefs, alongside being posted.
            HomeStatusPrefs.setHomePageParams(homePageParams);
        }
    }

    public static void onHomePageParamsError(Throwable throwable) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "getHomePageParams", throwable);
    }

    private void onSignRequirementLoaded(ResultWrapper resultWrapper) throws Exception {
        if (resultWrapper != null && resultWrapper.getData() != null) {
            this.signRequirementLiveData.setValue((SignRequirementBean) ((BaseResponseAdapter) resultWrapper.getData()).mData);
        }
    }

    public static void onSignRequirementError(Throwable throwable) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "getSignRequirement", throwable);
    }

    private void onSingleUserInfoLoaded(BaseDataBean oldBaseDataBean, UserInfoDataBean userInfoBean2) throws Exception {
        userInfoBean2.mComponent = "userInfo";
        // The new bean replaces the entry named "userInfo" in the last posted list. It is not
        // stored in userInfoBean, so publishComponents keeps the cross-border check based on the
        // earlier bean.
        List<BaseDataBean> lists = replaceComponent(oldBaseDataBean, userInfoBean2);
        fillRoleTrackParams(userInfoBean2);
        publishComponents(lists, null);
    }

    private void onSingleUserInfoError(BaseDataBean oldBaseDataBean, Throwable th) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "request single userInfo", th);
        // A null replacement removes the old entry from the list. isDataComplete then fails unless
        // another user info item remains, and the error is shown.
        publishComponents(replaceComponent(oldBaseDataBean, null), th);
    }

    private void onSingleSearchLoaded(BaseDataBean oldBaseDataBean, SearchShadingBean bean) throws Exception {
        bean.mComponent = "search";
        publishComponents(replaceComponent(oldBaseDataBean, bean), null);
    }

    private void onSingleSearchError(BaseDataBean oldBaseDataBean, Throwable th) throws Exception {
        // The fallback bean is put in the search slot and the throwable is not passed on, so only
        // the completeness check decides whether a failure is shown.
        SearchShadingBean bean = createDefaultSearchBean();
        ErrorUtil.logErrorWithMessage(TAG, "request single searchInfo", th);
        publishComponents(replaceComponent(oldBaseDataBean, bean), null);
    }

    private void onSingleComponentLoaded(BaseDataBean oldBaseDataBean, BaseDataBean baseDataBean) throws Exception {
        publishComponents(replaceComponent(oldBaseDataBean, baseDataBean), null);
    }

    private void onSingleComponentError(BaseDataBean oldBaseDataBean, Throwable th) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "request single userInfo oldDataBean", th);
        publishComponents(replaceComponent(oldBaseDataBean, null), th);
    }

    private void onUserInfoListLoaded(List list, BaseDataBean oldDataBean, UserInfoDataBean userInfoDataBean) throws Exception {
        userInfoDataBean.mComponent = "userInfo";
        // replaceComponentInList edits the caller's list in place; the copy made here is what gets
        // published.
        List<BaseDataBean> baseDataBeans = new ArrayList<>(replaceComponentInList(list, oldDataBean, userInfoDataBean));
        baseDataBeans.iterator();
        fillRoleTrackParams(userInfoDataBean);
        publishComponents(baseDataBeans, null);
    }

    private void onUserInfoListError(BaseDataBean oldDataBean, List list, Throwable th) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "request single for process userInfo", th);
        // Removal applies to the last posted list. Marking invalidResult applies to the caller's
        // list, so later completeness checks on that list treat user info as missing.
        List<BaseDataBean> baseDataBeans = replaceComponent(oldDataBean, null);
        for (BaseDataBean item : (List<BaseDataBean>) list) {
            if (item instanceof UserInfoDataBean) {
                item.mComponentResult = invalidResult;
            }
        }
        publishComponents(baseDataBeans, th);
    }

    private void onSearchListLoaded(List list, BaseDataBean oldDataBean, SearchShadingBean item) throws Exception {
        item.mComponent = "search";
        List<BaseDataBean> baseDataBeans = new ArrayList<>(replaceComponentInList(list, oldDataBean, item));
        baseDataBeans.iterator();
        publishComponents(baseDataBeans, null);
    }

    private void onSearchListError(List list, BaseDataBean oldDataBean, Throwable th) throws Exception {
        SearchShadingBean bean = createDefaultSearchBean();
        ErrorUtil.logErrorWithMessage(TAG, "request single for process searchInfo", th);
        // As in the success path, the fallback search bean is merged into the caller's list and
        // published with no throwable.
        List<BaseDataBean> baseDataBeans = new ArrayList<>(replaceComponentInList(list, oldDataBean, bean));
        baseDataBeans.iterator();
        publishComponents(baseDataBeans, null);
    }

    private void onComponentListLoaded(List list, BaseDataBean oldDataBean, BaseDataBean baseDataBean) throws Exception {
        List<BaseDataBean> baseDataBeans = new ArrayList<>(replaceComponentInList(list, oldDataBean, baseDataBean));
        Iterator baseDataBeanIterator = baseDataBeans.iterator();
        while (baseDataBeanIterator.hasNext()) {
            BaseDataBean item = (BaseDataBean) baseDataBeanIterator.next();
            // After the merge, failed components are dropped; user info and search items stay so
            // their slots remain on the page.
            if (!item.getComponentResultSuccess() && !(item instanceof UserInfoDataBean) && !(item instanceof SearchShadingBean)) {
                baseDataBeanIterator.remove();
            }
        }
        publishComponents(baseDataBeans, null);
    }

    private void onComponentListError(BaseDataBean oldDataBean, List list, Throwable th) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "request single for process userInfo oldDataBean", th);
        if (oldDataBean instanceof TodoListDataBean || (oldDataBean instanceof HomeAppListBean)) {
            List<BaseDataBean> baseDataBeans = replaceComponent(oldDataBean, null);
            for (BaseDataBean bean : (List<BaseDataBean>) list) {
                // Every item in the caller's list that shares the failed bean's component type is
                // marked with invalidResult.
                if (bean.getComponentType() == oldDataBean.getComponentType()) {
                    bean.mComponentResult = invalidResult;
                }
            }
            publishComponents(baseDataBeans, th);
        }
    }

    public void init() {
        if (PatchProxy.applyVoid(null, this, HomeViewModel.class, "1")) {
            return;
        }
        // With caching off, the saved home bean is cleared before the first load.
        if (!this.cacheEnabled) {
            HomePageCache.getInstance().saveHomeBean(null);
        }
        // The home load starts before the user info and search requests. If it finishes first,
        // buildComponentList uses placeholders for them.
        refreshHomeData();
        subscribeDataSources();
    }

    public void refreshHomeData() {
        if (PatchProxy.applyVoid(null, this, HomeViewModel.class, "6")) {
            return;
        }
        requestHomeData(true);
    }

    public void requestHomeData(boolean showLoading) {
        if (PatchProxy.isSupport(HomeViewModel.class)
                && PatchProxy.applyVoidOneRefs(Boolean.valueOf(showLoading), this, HomeViewModel.class, "7")) {
            return;
        }
        // requestHomeData(false) is used by the empty-data retry in onHomeDataLoaded, so the retry
        // shows no spinner.
        this.loadingLiveData.setValue(Boolean.valueOf(showLoading));
        addDisposable(applySchedulers(repository.fetchHomeBeanWithCache())
                .subscribe(homeBeanV2 -> onHomeDataLoaded(homeBeanV2), throwable -> onMainInfoError(throwable)));
    }

    public void subscribeDataSources() {
        if (PatchProxy.applyVoid(null, this, HomeViewModel.class, "2")) {
            return;
        }
        // The switch decides where home page params come from: fetchHomePageParams here when on,
        // user info in onUserInfoLoaded when off.
        boolean enableSellerHomeOldParam = SwitchConfigManagerImpl.getInstance().getBooleanValue("enableSellerHomeOldParam", false);
        ShopCodebaseLog.debug(TAG, "enableSellerHomeOldParam state: " + enableSellerHomeOldParam);
        addDisposable(repository.fetchUserInfo().subscribe(
                bean -> onUserInfoLoaded(enableSellerHomeOldParam, bean), throwable -> onUserInfoError(throwable)));
        addDisposable(repository.fetchSearchShading().subscribe(
                bean -> onSearchShadingLoaded(bean), throwable -> onSearchShadingError(throwable)));
        addDisposable(repository.fetchHomeConfig().subscribe(
                resultWrapper -> onSocialInfoLoaded(resultWrapper), throwable -> onSocialInfoError(throwable)));
        // Page params and sign requirement are requested only while the login from the registered
        // LoginPlugin has not expired.
        if (!((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired()) {
            if (enableSellerHomeOldParam) {
                addDisposable(repository.fetchHomePageParams().subscribe(
                        params -> onHomePageParamsLoaded(params), throwable -> onHomePageParamsError(throwable)));
            }
            addDisposable(repository.fetchSignRequirement().subscribe(
                    resultWrapper -> onSignRequirementLoaded(resultWrapper), throwable -> onSignRequirementError(throwable)));
        }
        loadExtraData();
    }

    public void refreshSingleComponent(BaseDataBean bean) {
        if (PatchProxy.applyVoidOneRefs(bean, this, HomeViewModel.class, "11")) {
            return;
        }
        // Dispatches on the kind of bean. User info and type-12 beans have their own fetchers and
        // success handlers; any other bean is fetched by its mComponent name. Results are merged
        // into the last posted list.
        if (bean.isUserInfoData()) {
            addDisposable(repository.fetchUserInfo().subscribe(
                    newBean -> onSingleUserInfoLoaded(bean, newBean), throwable -> onSingleUserInfoError(bean, throwable)));
        } else if (bean.getComponentType() == 12) {
            addDisposable(repository.fetchSearchShading().subscribe(
                    newBean -> onSingleSearchLoaded(bean, newBean), throwable -> onSingleSearchError(bean, throwable)));
        } else {
            addDisposable(repository.fetchBaseData(bean.mComponent).subscribe(
                    newBean -> onSingleComponentLoaded(bean, newBean), throwable -> onSingleComponentError(bean, throwable)));
        }
    }

    public void refreshComponentList(List<BaseDataBean> list, BaseDataBean oldDataBean) {
        if (PatchProxy.applyVoidTwoRefs(list, oldDataBean, this, HomeViewModel.class, "12")) {
            return;
        }
        // Same dispatch as refreshSingleComponent, but results are merged into the caller's list,
        // which onHomeDataLoaded shares among all failed components of one load.
        if (oldDataBean.isUserInfoData()) {
            addDisposable(repository.fetchUserInfo().subscribe(
                    newBean -> onUserInfoListLoaded(list, oldDataBean, newBean), throwable -> onUserInfoListError(oldDataBean, list, throwable)));
        } else if (oldDataBean.getComponentType() == 12) {
            addDisposable(repository.fetchSearchShading().subscribe(
                    newBean -> onSearchListLoaded(list, oldDataBean, newBean), throwable -> onSearchListError(list, oldDataBean, throwable)));
        } else {
            addDisposable(repository.fetchBaseData(oldDataBean.mComponent).subscribe(
                    newBean -> onComponentListLoaded(list, oldDataBean, newBean), throwable -> onComponentListError(oldDataBean, list, throwable)));
        }
    }

    public final void updateHomePageParams(UserInfoDataBean userInfoDataBean) {
        // Only mIsInWhite is copied into a new HomePageParams. Nothing happens when PatchProxy
        // handles the call, the login has expired, or the bean or its mData is null.
        if (!PatchProxy.applyVoidOneRefs(userInfoDataBean, this, HomeViewModel.class, "4") && !((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired() && userInfoDataBean != null && userInfoDataBean.mData != null) {
            HomePageParams params = new HomePageParams();
            params.mIsInWhite = userInfoDataBean.mData.mIsInWhite;
            this.homePageParamsLiveData.setValue(params);
            HomeStatusPrefs.setHomePageParams(params);
        }
    }

    public final void updateUserBusiness(UserBusinessDataBean userBusinessDataBean) {
        if (!PatchProxy.applyVoidOneRefs(userBusinessDataBean, this, HomeViewModel.class, "14")) {
            // The business data replaces the profile's userBusinessData for the current user id
            // and is saved through updateProfile. A missing profile or profile info skips the
            // update.
            LoginPlugin accountModule = (LoginPlugin) ServiceRegistry.getService(1005742908);
            String accountNo = accountModule.getUserId();
            KSMUserProfileInfo userProfile = accountModule.getUserProfile(accountModule.getUserId());
            if (userBusinessDataBean != null && userBusinessDataBean.getData() != null && userProfile != null && userProfile.mProfileInfo != null) {
                userProfile.mProfileInfo.userBusinessData = userBusinessDataBean.getData();
                accountModule.updateProfile(accountNo, userProfile);
            }
        }
    }

    public final void updateUserProfile(UserInfoDataBean userInfoDataBean) {
        if (!PatchProxy.applyVoidOneRefs(userInfoDataBean, this, HomeViewModel.class, "13")) {
            LoginPlugin accountModule = (LoginPlugin) ServiceRegistry.getService(1005742908);
            String accountNo = accountModule.getUserId();
            KSMUserProfileInfo userProfile = accountModule.getUserProfile(accountModule.getUserId());
            // Eight fields are copied into the stored profile; note that mUserNickName is written
            // into mNickName. Any null in the chain skips the whole update.
            if (!(userInfoDataBean == null || userInfoDataBean.mData == null || userProfile == null || userProfile.mProfileInfo == null)) {
                userProfile.mProfileInfo.mSellerId = userInfoDataBean.mData.mSellerId;
                userProfile.mProfileInfo.mAvatar = userInfoDataBean.mData.mAvatar;
                userProfile.mProfileInfo.mSubAccountId = userInfoDataBean.mData.mSubAccountId;
                userProfile.mProfileInfo.mSubAccountRole = userInfoDataBean.mData.mSubAccountRole;
                userProfile.mProfileInfo.mSubAccountNickName = userInfoDataBean.mData.mSubAccountNickName;
                userProfile.mProfileInfo.mAccountVerifyStatus = userInfoDataBean.mData.mAccountVerifyStatus;
                userProfile.mProfileInfo.mShopName = userInfoDataBean.mData.mShopName;
                userProfile.mProfileInfo.mNickName = userInfoDataBean.mData.mUserNickName;
                accountModule.updateProfile(accountNo, userProfile);
            }
        }
    }

    public List<BaseDataBean> buildComponentList(UserInfoDataBean userInfoDataBean, List<BaseDataBean> list) {
        Object result = PatchProxy.applyTwoRefs(userInfoDataBean, list, this, HomeViewModel.class, "10");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // The input list is copied, not modified. Example: input [A, B] gives [search, userInfo,
        // A, B], plus a ToCTailBean at the end when cacheEnabled is false.
        List<BaseDataBean> addedList = new ArrayList<>(list);
        if (userInfoDataBean != null) {
            addedList.add(0, userInfoDataBean);
        } else {
            // Placeholder user info marked failed (result 0), taking avatar and nickname from the
            // stored account profile when one exists.
            UserInfoDataBean baseDataBean = new UserInfoDataBean();
            baseDataBean.mComponentResult = 0;
            baseDataBean.mComponent = "userInfo";
            baseDataBean.mData = new UserInfoDataBean.Data();
            KSMUserProfileInfo userProfile = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserProfile(((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId());
            if (!(userProfile == null || userProfile.mProfileInfo == null)) {
                baseDataBean.mData.mAvatar = userProfile.mProfileInfo.mAvatar;
                baseDataBean.mData.mNickname = userProfile.mProfileInfo.mNickName;
            }
            addedList.add(0, baseDataBean);
        }
        SearchShadingBean searchShadingBean2 = this.searchShadingBean;
        // The stored search bean is used only when it has mData, either result field equals 1, and
        // TextUtils.k does not accept its underPainting. Otherwise a fallback with fixed
        // placeholder text is built.
        if (searchShadingBean2 == null || searchShadingBean2.mData == null
                || (searchShadingBean2.mComponentResult != 1 && searchShadingBean2.mResult != 1)
                || TextUtils.k(searchShadingBean2.mData.underPainting)) {
            SearchShadingBean defaultShadingData = new SearchShadingBean();
            // On the first fallback the search bean is marked failed (both results 0), which sends
            // it through a single refetch in onHomeDataLoaded. Later fallbacks are marked
            // successful.
            if (firstSearchLoad) {
                defaultShadingData.mComponentResult = 0;
                defaultShadingData.mComponent = "search";
                defaultShadingData.mResult = 0;
                firstSearchLoad = false;
            } else {
                defaultShadingData.mComponentResult = 1;
                defaultShadingData.mComponent = "search";
                defaultShadingData.mResult = 1;
            }
            defaultShadingData.mData = new SearchShadingBean.Data();
            defaultShadingData.mData.underPainting = "搜索应用、服务、课程";
            addedList.add(0, defaultShadingData);
        } else {
            addedList.add(0, this.searchShadingBean);
        }
        if (!this.cacheEnabled) {
            addedList.add(new ToCTailBean());
        }
        return addedList;
    }

    public final void fillRoleTrackParams(UserInfoDataBean userInfoDataBean) {
        if (!PatchProxy.applyVoidOneRefs(userInfoDataBean, this, HomeViewModel.class, "15")) {
            // The bean itself must not be null, since mData is read directly. role_type,
            // master_account_id and account_type 1 are always written; identity_type and phase
            // only when a current role exists, with phase chosen by role type 1 versus any other.
            if (userInfoDataBean.mData != null) {
                this.trackParams.put("role_type", userInfoDataBean.mData.mRoleType);
                this.trackParams.put("master_account_id", ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId());
                this.trackParams.put("account_type", 1);
                UserInfoDataBean.CurrentRoleInfo roleInfo = userInfoDataBean.mData.mCurrentRoleInfo;
                if (roleInfo != null) {
                    this.trackParams.put("identity_type", roleInfo.mCurrentRoleType);
                    if (roleInfo.mCurrentRoleType == 1) {
                        this.trackParams.put("phase", "商家-常规");
                    } else {
                        this.trackParams.put("phase", "达人-常规");
                    }
                }
            }
        }
    }

    public void trackEvent(String event, Map<String, Object> params) {
        if (!PatchProxy.applyVoidTwoRefs(event, params, this, HomeViewModel.class, "23")) {
            // Reports under the page key "SELLER_HOME_PAGE"; trackView below uses the params
            // variant of the reporter instead of the map variant.
            AnalyticsReporter.logEventWithMap("SELLER_HOME_PAGE", event, params);
        }
    }

    public void trackView(String event, Map<String, Object> params) {
        if (!PatchProxy.applyVoidTwoRefs(event, params, this, HomeViewModel.class, "22")) {
            AnalyticsReporter.logEventWithParams("SELLER_HOME_PAGE", event, params);
        }
    }

    public final void publishComponents(List<BaseDataBean> baseDataBeans, Throwable throwable) {
        if (!PatchProxy.applyVoidTwoRefs(baseDataBeans, throwable, this, HomeViewModel.class, "18")) {
            // Cross-border gate. With no current role info the raw flag is posted. With role info
            // the flag stays true only for role type 1. When the result is true, nothing else is
            // published: no components, no failure flags.
            if (this.userInfoBean != null && this.userInfoBean.mData != null) {
                boolean isCrossBorder = this.userInfoBean.mData.mCrossBorderFlag;
                if (this.userInfoBean.mData.mCurrentRoleInfo == null) {
                    this.crossBorderLiveData.setValue(Boolean.valueOf(isCrossBorder));
                } else {
                    if (isCrossBorder && this.userInfoBean.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                        isCrossBorder = true;
                    } else {
                        isCrossBorder = false;
                    }
                    this.crossBorderLiveData.setValue(Boolean.valueOf(isCrossBorder));
                }
                if (isCrossBorder) {
                    return;
                }
            }
            // An incomplete list posts loadFailed true and an error. Release builds post an empty
            // Throwable, so the message appears only in debug builds.
            if (!isDataComplete(this.hasTodoComponent, baseDataBeans)) {
                this.loadFailedLiveData.setValue(true);
                if (throwable != null) {
                    if (AppConfig.isDebugBuild()) {
                        this.errorLiveData.setValue(throwable);
                    } else {
                        this.errorLiveData.setValue(new Throwable());
                    }
                } else if (AppConfig.isDebugBuild()) {
                    this.errorLiveData.setValue(new Throwable("缺少必要模块数据！"));
                } else {
                    this.errorLiveData.setValue(new Throwable());
                }
            } else {
                // On a complete list, failed components other than user info and search are
                // removed from the passed list in place.
                boolean hasDialog = false;
                TaskDataBean taskData = null;
                List<DialogInfoData> dialogInfoList = null;
                if (!CollectionUtils2.isEmpty(baseDataBeans)) {
                    Iterator baseDataBeanIterator = baseDataBeans.iterator();
                    while (baseDataBeanIterator.hasNext()) {
                        BaseDataBean item = (BaseDataBean) baseDataBeanIterator.next();
                        if (item.getComponentResultSuccess()) {
                            if (item instanceof TaskDataBean) {
                                taskData = (TaskDataBean) item;
                                dialogInfoList = taskData.getDialogList();
                                // A task bean whose checkIsSupport is false is removed from the
                                // list, but it is still posted to taskLiveData and its dialogs
                                // below.
                                if (!taskData.checkIsSupport()) {
                                    hasDialog = true;
                                }
                            }
                        } else if (!(item instanceof UserInfoDataBean) && !(item instanceof SearchShadingBean)) {
                            baseDataBeanIterator.remove();
                        }
                    }
                    if (hasDialog) {
                        baseDataBeans.remove(taskData);
                    }
                }
                if (taskData != null) {
                    // The previous task value is handed to the new bean before posting, so state
                    // carried by setSameTaskAndStatus survives the refresh.
                    if (this.taskLiveData.getValue() != null) {
                        taskData.setSameTaskAndStatus(this.taskLiveData.getValue());
                    }
                    this.taskLiveData.setValue(taskData);
                }
                if (!CollectionUtils2.isEmpty(dialogInfoList)) {
                    this.dialogListLiveData.setValue(dialogInfoList);
                }
                // Failure flags are cleared before the list is posted, and reportPageData runs
                // last so it sees a non-empty componentsLiveData.
                this.loadFailedLiveData.setValue(false);
                this.errorLiveData.setValue(null);
                this.componentsLiveData.setValue(baseDataBeans);
                reportPageData();
            }
        }
    }

    public void fillTrackParams() {
        // Same fields as fillRoleTrackParams but taken from the stored userInfoBean. Nothing is
        // written until user info with mData has arrived.
        if (!PatchProxy.applyVoid(null, this, HomeViewModel.class, "20") && this.userInfoBean != null && this.userInfoBean.mData != null) {
            this.trackParams.put("role_type", this.userInfoBean.mData.mRoleType);
            this.trackParams.put("master_account_id", ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId());
            this.trackParams.put("account_type", 1);
            UserInfoDataBean.CurrentRoleInfo roleInfo = this.userInfoBean.mData.mCurrentRoleInfo;
            if (roleInfo != null) {
                this.trackParams.put("identity_type", roleInfo.mCurrentRoleType);
                if (this.userInfoBean.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                    this.trackParams.put("phase", "商家-常规");
                } else {
                    this.trackParams.put("phase", "达人-常规");
                }
            }
        }
    }

    public String getCustomerServiceUrl() {
        Object result = PatchProxy.apply(null, this, HomeViewModel.class, "24");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Both default URLs share UrlConfig.serviceUrl. A non-empty csEntranceUrl from user info
        // replaces both, after which whitelisting makes no difference.
        String defaultUrl = UrlConfig.serviceUrl + "/h5/notice_center?layoutType=3&role=1&hyId=kshopim&__launch_options__=%7B%22topBarPosition%22%3A%22fixed%22%2C%22enableWKWebView%22%3Atrue%2C%22hyId%22%3A%22kshopim%22%7D";
        String whiteUrl = UrlConfig.serviceUrl + "/h5/notice_list?layoutType=3&role=1&hyId=kshopim&__launch_options__=%7B%22topBarPosition%22%3A%22fixed%22%2C%22enableWKWebView%22%3Atrue%2C%22hyId%22%3A%22kshopim%22%7D";
        if (!(this.userInfoBean == null || this.userInfoBean.mData == null || TextUtils.k(this.userInfoBean.mData.csEntranceUrl))) {
            defaultUrl = this.userInfoBean.mData.csEntranceUrl;
            whiteUrl = defaultUrl;
        }
        // Example: stored params with mIsInWhite 0 select the notice_list URL; any other value, or
        // no params, selects notice_center.
        if (isInWhiteList().booleanValue()) {
            return whiteUrl;
        }
        return defaultUrl;
    }

    public final SearchShadingBean createDefaultSearchBean() {
        Object result = PatchProxy.apply(null, this, HomeViewModel.class, "5");
        if (result != PatchProxyResult.class) {
            return (SearchShadingBean) result;
        }
        SearchShadingBean defaultBean = new SearchShadingBean();
        // Only mComponentResult is set to 1; that alone passes the either-result check in
        // buildComponentList.
        defaultBean.mComponentResult = 1;
        defaultBean.mComponent = "search";
        defaultBean.mData = new SearchShadingBean.Data();
        defaultBean.mData.underPainting = "搜索应用、服务、课程";
        return defaultBean;
    }

    public void loadExtraData() {
        if (!PatchProxy.applyVoid(null, this, HomeViewModel.class, "3")) {
            // Business data is fetched directly from the network client rather than the
            // repository, and onUserBusinessLoaded applies it to the account profile.
            addDisposable(MerchantNetworkClient
                    .getInstance()
                    .getUserBusiness().subscribeOn(SchedulerHolder.io).observeOn(SchedulerHolder.main)
                    .subscribe(response -> onUserBusinessLoaded(response), throwable -> onUserBusinessError(throwable)));
        }
    }

    public Boolean isInWhiteList() {
        Object result = PatchProxy.apply(null, this, HomeViewModel.class, "25");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Returns true only when page params exist and mIsInWhite equals 0; with no params it
        // returns false.
        if (this.homePageParamsLiveData.getValue() == null) {
            return false;
        }
        return Boolean.valueOf(this.homePageParamsLiveData.getValue() != null && this.homePageParamsLiveData.getValue().mIsInWhite == 0L);
    }

    public void reportPageData() {
        if (PatchProxy.applyVoid(null, this, HomeViewModel.class, "21")) {
            return;
        }
        // Nothing is reported until a component list has been posted, or while trackParams is
        // still empty after being filled.
        if (CollectionUtils2.isEmpty(this.componentsLiveData.getValue())) {
            return;
        }
        fillTrackParams();
        if (this.trackParams.isEmpty()) {
            return;
        }
        AnalyticsReporter.logActionWithCount("SELLER_HOME_PAGE", this.trackParams, this.trackSource);
    }

    public final void onHomeDataLoaded(HomeBeanV2 homeBeanV2) {
        if (!PatchProxy.applyVoidOneRefs(homeBeanV2, this, HomeViewModel.class, "9")) {
            this.loadingLiveData.setValue(false);
            // A null or empty home bean is published as an empty list, which fails completeness
            // and shows the load-failed state.
            if (homeBeanV2 == null || CollectionUtils2.isEmpty(homeBeanV2.mComponents)) {
                publishComponents(new ArrayList<>(), null);
                return;
            }
            List<BaseDataBean> list = buildComponentList(this.userInfoBean, homeBeanV2.mComponents);
            this.hasTodoComponent = false;
            Iterator itr1 = list.iterator();
            while (true) {
                if (!itr1.hasNext()) {
                    break;
                } else if (((BaseDataBean) itr1.next()).getComponentType() == 2) {
                    this.hasTodoComponent = true;
                    break;
                }
            }
            // The load counts as empty unless at least one successful component has type 2, 4, 5
            // or 9.
            boolean isEmpty = true;
            for (BaseDataBean bean : list) {
                if (bean.getComponentType() == 2 && bean.getComponentResultSuccess()) {
                    isEmpty = false;
                }
                if (bean.getComponentType() == 4 && bean.getComponentResultSuccess()) {
                    isEmpty = false;
                }
                if (bean.getComponentType() == 5 && bean.getComponentResultSuccess()) {
                    isEmpty = false;
                }
                if (bean.getComponentType() == 9 && bean.getComponentResultSuccess()) {
                    isEmpty = false;
                }
            }
            // Toggle trace: the first empty load sets emptyRetried true and triggers the retry
            // below; a second empty load in a row resets it to false and does not retry; any
            // non-empty load resets it to false.
            if (!isEmpty || this.emptyRetried) {
                this.emptyRetried = false;
            } else {
                this.emptyRetried = true;
            }
            // A fresh bean is cached only when complete, non-empty, and no bean is cached yet; a
            // failed save is logged and the load goes on.
            if (isDataComplete(this.hasTodoComponent, list) && HomePageCache.getInstance().getCachedHomeBean() == null && !isEmpty) {
                try {
                    HomePageCache.getInstance().saveHomeBean(homeBeanV2);
                } catch (Exception e) {
                    ShopCodebaseLog.errorFormatted("setMainPageCacheKey", e.getMessage());
                }
            }
            List componentList = new ArrayList(list);
            // The retry clears the cache so it is not served again, and it re-requests without a
            // spinner. The current list is still published below.
            if (isEmpty && this.emptyRetried) {
                HomePageCache.getInstance().saveHomeBean(null);
                requestHomeData(false);
            } else {
                Iterator itr2 = componentList.iterator();
                while (true) {
                    if (!itr2.hasNext()) {
                        break;
                    }
                    BaseDataBean baseDataBean = (BaseDataBean) itr2.next();
                    if (!baseDataBean.getComponentResultSuccess()) {
                        // Each failed component is refetched on its own. All of them share
                        // componentList, so merges from different responses land in the same list.
                        refreshComponentList(componentList, baseDataBean);
                    }
                }
            }
            publishComponents(list, null);
        }
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }

    public void reloadFromNetwork() {
        // Runs only when a cached bean exists and the network is connected. It clears the cache
        // and fetches without it, and an error publishes an empty list.
        if (!PatchProxy.applyVoid(null, this, HomeViewModel.class, "8") && HomePageCache.getInstance().getCachedHomeBean() != null && NetworkUtils2.isNetworkConnected()) {
            HomePageCache.getInstance().saveHomeBean(null);
            addDisposable(applySchedulers(repository.fetchHomeBeanV2())
                    .subscribe(homeBeanV2 -> onHomeDataLoaded(homeBeanV2), throwable -> onRefreshCacheError(throwable)));
        }
    }

    @NonNull
    public final List<BaseDataBean> replaceComponent(BaseDataBean oldBaseDataBean, BaseDataBean baseDataBean) {
        Object result = PatchProxy.applyTwoRefs(oldBaseDataBean, baseDataBean, this, HomeViewModel.class, "16");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<BaseDataBean> originList;
        // Works on a copy of the last posted list, or on an empty list when nothing has been
        // posted yet.
        List<BaseDataBean> cachedList = this.componentsLiveData.getValue();
        if (cachedList == null) {
            originList = new ArrayList<>();
        } else {
            originList = new ArrayList<>(cachedList);
        }
        if (baseDataBean == null) {
            // A null replacement removes the old bean by equals and returns the shortened list.
            originList.remove(oldBaseDataBean);
            return originList;
        }
        int replaceIndex = -1;
        int i = 0;
        while (true) {
            if (i >= originList.size()) {
                break;
            } else if (originList.get(i).mComponent.equals(baseDataBean.mComponent)) {
                replaceIndex = i;
                break;
            } else {
                i++;
            }
        }
        // With no matching name, the copy is returned unchanged and the new bean is dropped.
        if (replaceIndex == -1) {
            return originList;
        }
        // A replaced bean is always marked successful, so later passes do not drop it as failed.
        baseDataBean.mComponentResult = 1;
        originList.set(replaceIndex, baseDataBean);
        return originList;
    }

    @NonNull
    public final List<BaseDataBean> replaceComponentInList(List<BaseDataBean> originList, BaseDataBean oldDataBean, BaseDataBean baseDataBean) {
        Object result = PatchProxy.applyThreeRefs(originList, oldDataBean, baseDataBean, this, HomeViewModel.class, "17");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Unlike replaceComponent, this one edits the caller's list in place; only a null list is
        // swapped for a new empty one.
        if (originList == null) {
            originList = new ArrayList<>();
        }
        if (baseDataBean == null) {
            originList.remove(oldDataBean);
            return originList;
        }
        int replaceIndex = -1;
        int i = 0;
        while (true) {
            if (i >= originList.size()) {
                break;
            } else if (originList.get(i).mComponent.equals(baseDataBean.mComponent)) {
                replaceIndex = i;
                break;
            } else {
                i++;
            }
        }
        if (replaceIndex == -1) {
            return originList;
        }
        baseDataBean.mComponentResult = 1;
        originList.set(replaceIndex, baseDataBean);
        return originList;
    }
}
