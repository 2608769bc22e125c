/*
 * Turns DashboardSubject's stream into dashboardData: the constructor subscribes once, each
 * DashboardDataBean replaces the LiveData value, and an error goes to onDashboardError, which only
 * logs it.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.DashboardDataBean;

import app.homepage.rx.DashboardSubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class DashboardViewModel  extends BasePresenter { // ViewModel 逻辑层
    public DashboardSubject dashboardRepo = new DashboardSubject(); // 数据源
    public MutableLiveData<DashboardDataBean> dashboardData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的
    public DashboardViewModel() {
        addDisposable(dashboardRepo.getSubject()
                .subscribe(dashboardDataBean -> {
                    onDashboardLoaded(dashboardDataBean);
                }, t -> onDashboardError(t)));
    }

    private void onDashboardLoaded(DashboardDataBean dashboardDataBean) throws Exception {
        // setValue must be called on the main thread, so the subject has to emit there; observers
        // only see the latest value.
        dashboardData.setValue(dashboardDataBean);
    }

    public static void onDashboardError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("DashboardViewModel", t);
    }


    public DashboardSubject getDashboardRepo() {
        return dashboardRepo;
    }
}
