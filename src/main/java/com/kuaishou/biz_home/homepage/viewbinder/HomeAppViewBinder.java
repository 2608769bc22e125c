/*
 * Drives the home page's app-list card. bindData publishes incoming data to the model's app
 * repository, and the model's appListData LiveData feeds bindProps, which copies the non-empty
 * props into a fresh bean for the CommonApplicationView. observeLiveData, run from onAttach, also
 * subscribes to two LiveDataBus channels: APP_LIST_REFRESH asks the view model to reload the list,
 * and APP_RED_DOT_REFRESH re-binds the application view. The exit listener is registered in the
 * constructor and removed in OnDestroy; when it fires, it sets both channels to true on the main
 * thread. componentsLiveData passes the role type from any UserInfoDataBean to the view.
 */
package com.kuaishou.biz_home.homepage.viewbinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.kuaishou.biz_home.homepage.model.bean.HomeAppListBean;
import com.kuaishou.biz_home.homepage.view.CommonApplicationView;
import com.kuaishou.biz_home.homepage.vm.HomeAppViewModel;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.krn.event.EventCenter;
import com.kuaishou.krn.event.EventListener;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import common.CollectionUtils;
import common.MainThreadExecutor;

import databus.LiveDataBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import res.LayoutIds;
import res.ViewIds;

import university.BaseCardView;

public class HomeAppViewBinder extends BaseCardView<HomeAppViewModel, HomeAppListBean> implements LifecycleObserver {
    /**
     * Kept in a final field so the exact instance passed to register in the constructor can be
     * handed to unregister in OnDestroy.
     */
    public final EventListener exitListener;
    public static final String APP_LIST_EXIT_EVENT = "merchant_seller_applist_exit";

    /**
     * This class never assigns it; onDetach disposes it if it is set and live, then sets it to
     * null.
     */
    public Disposable disposable;

    public HomeAppViewBinder(Fragment fragment, HomeViewModel rootViewModel, Class<HomeAppViewModel> vmClass) {
        super(fragment, rootViewModel, vmClass);
        // A method reference held as a lambda so that onAppListExit runs with this binder as its
        // receiver.
        this.exitListener = (p) -> this.onAppListExit(p);
        // The binder only gets ON_DESTROY, and so only unregisters its event listener, if it was
        // added as an observer of a non-null fragment.
        if (this.fragment != null) {
            this.fragment.getLifecycle().addObserver(this);
        }
    
        EventCenter.getInstance().register(APP_LIST_EXIT_EVENT, exitListener);
    }
    
    /**
     * Builds a new bean rather than passing data through. Empty or null fields keep the Props
     * defaults: with title "" and subTitle "Tools", only subTitle is set. appItems is copied into
     * a new list, while groupList shares the source list.
     */
    private void bindProps(HomeAppListBean data) {
        
        if (getView() == null) {
            return;
        }
        
        // Nothing is bound when the bean or its props are missing, so the view keeps what it last
        // showed.
        if (data == null || data.mProps == null) {
            return;
        }
        
        HomeAppListBean appdata = new HomeAppListBean();
        HomeAppListBean.Props props = new HomeAppListBean.Props();
        
        if (!CollectionUtils.isEmpty(data.mProps.appItems)) {
            props.appItems = new ArrayList(data.mProps.appItems);
        }
        if (!TextUtils.isNullOrEmpty(data.mProps.title)) {
            props.title = data.mProps.title;
        }
        if (!TextUtils.isNullOrEmpty(data.mProps.subTitle)) {
            props.subTitle = data.mProps.subTitle;
        }
        if (!CollectionUtils.isEmpty(data.mProps.groupList)) {
            props.groupList = data.mProps.groupList;
        }
        appdata.mProps = props;
        CommonApplicationView applicationView = getView().findViewById(ViewIds.common_application_view);
        applicationView.setData(appdata);
    }

    /**
     * Each UserInfoDataBean in the component list overwrites roleType and roleFixed, so the last
     * one with role info wins. Entries of other types are skipped.
     */
    private void applyRoleInfo(List list) {
        for (BaseDataBean data : (List<BaseDataBean>) list) {
            if (data instanceof UserInfoDataBean) {
                    UserInfoDataBean userInfoDataBean = (UserInfoDataBean) data;
                    CommonApplicationView applicationView = getView().findViewById(ViewIds.common_application_view);
                if (userInfoDataBean.mData != null && userInfoDataBean.mData.mCurrentRoleInfo != null) {
                    applicationView.roleType = userInfoDataBean.mData.mCurrentRoleInfo.mCurrentRoleType;
                    // roleFixed mirrors the view model's cacheEnabled flag at the time the
                    // component list arrives.
                    applicationView.roleFixed = viewModel.cacheEnabled;
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void OnDestroy() {
        // If PatchProxy reports the call as handled, the body is skipped. The same guard opens
        // every method below.
        if (PatchProxy.applyVoid(null, this, HomeAppViewBinder.class, "1")) {
            return;
        }
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(this);
        }
    
        EventCenter.getInstance().unregister(APP_LIST_EXIT_EVENT, exitListener);
    }
    
    @Override
    public int getLayoutId() {
        return LayoutIds.home_app_card;
    }

    @Override
    public void bindData(HomeAppListBean data) {
        if (PatchProxy.applyVoidOneRefs(data, this, HomeAppViewBinder.class, "2")) {
            return;
        }
        // Only publishes to the repository. The view is updated later through the appListData
        // observer that observeLiveData installs, not here.
        getModel().getAppRepo().publish(data);
    }

    public final void onAppListExit(Map<String, Object> t) {
        if (PatchProxy.applyVoidOneRefs(t, this, HomeAppViewBinder.class, "6")) {
            return;
        }
        // Ask the app list and its red dots to refresh on the main thread
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // Each true value reaches the observers set up in observeLiveData. The event
                // payload t is never read.
                LiveDataBus.getInstance().getChannel("APP_LIST_REFRESH").setValue(true);
                LiveDataBus.getInstance().getChannel("APP_RED_DOT_REFRESH").setValue(true);
            }
        });
    }
    
    
    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, HomeAppViewBinder.class, "4")) {
            return;
        }
        observeLiveData();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, HomeAppViewBinder.class, "3")) {
            return;
        }
        super.onDetach();
        // Skips dispose on an already disposed instance, then always clears the field.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        disposable = null;
    }
    
    public final void observeLiveData() {
        if (PatchProxy.applyVoid(null, this, HomeAppViewBinder.class, "5")) {
            return;
        }
        // The hasObservers checks keep repeated onAttach calls from stacking duplicate observers.
        // For the two shared bus channels, this binder does not subscribe if any other observer is
        // already attached.
        if (!getModel().appListData.hasObservers()) {
            getModel().appListData.observe(fragment.getViewLifecycleOwner(), (t) -> this.bindProps(t));
        }
        
        if (!LiveDataBus.getInstance().getTypedChannel("APP_LIST_REFRESH", Boolean.class).hasObservers()) {
            LiveDataBus.getInstance().getTypedChannel("APP_LIST_REFRESH", Boolean.class).observe(fragment.getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean t) {
                    if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "1")) {
                        return;
                    }
                    // Only true triggers a refresh. If a list is cached, that single component is
                    // refreshed with it; if appListData holds null, the view model's init reloads
                    // from scratch.
                    if (t) {
                        HomeAppListBean data = getModel().appListData.getValue();
                        if (data != null) {
                            getViewModel().refreshSingleComponent(data);
                        } else {
                            getViewModel().init();
                        }
                    }
                }
            });
        }
        
        if (!LiveDataBus.getInstance().getTypedChannel("APP_RED_DOT_REFRESH", Boolean.class).hasObservers()) {
            LiveDataBus.getInstance().getTypedChannel("APP_RED_DOT_REFRESH", Boolean.class).observe(fragment.getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean t) {
                    if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "1")) {
                        return;
                    }
                    if (t) {
                        // The fragment's view may be gone by the time the red-dot event arrives,
                        // so binding is skipped.
                        if (getView() == null) {
                            return;
                        }
                        CommonApplicationView applicationView = getView().findViewById(ViewIds.common_application_view);
                        applicationView.bindData();
                    }
                }
            });
        }
        // Unlike the observers above, this one has no hasObservers check, so each call of
        // observeLiveData adds another observer.
        getViewModel().componentsLiveData.observe(fragment.getViewLifecycleOwner(), (t) -> this.applyRoleInfo(t));
    }

}
