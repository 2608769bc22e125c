/*
 * Carries the home app list to the UI: the constructor subscribes to HomeAppListSubject's stream,
 * each HomeAppListBean is written to appListData, and errors are logged by onHomeAppError.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.HomeAppListBean;

import app.homepage.rx.HomeAppListSubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class HomeAppViewModel  extends BasePresenter { // ViewModel 逻辑层
    public HomeAppListSubject appRepo = new HomeAppListSubject(); // 数据源
    public MutableLiveData<HomeAppListBean> appListData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的
    public HomeAppViewModel() {
        // The subscription is made only here, so after the stream reports an error no later app
        // list reaches appListData from this instance.
        addDisposable(appRepo.getSubject()
                .subscribe(appListBean -> {
                    onHomeAppLoaded(appListBean);
                }, t -> onHomeAppError(t)));
    }

    private void onHomeAppLoaded(HomeAppListBean bannerDataBean) throws Exception {
        appListData.setValue(bannerDataBean);
    }

    public static void onHomeAppError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("HomeAppViewModel", t);
    }


    public HomeAppListSubject getAppRepo() {
        return appRepo;
    }
}
