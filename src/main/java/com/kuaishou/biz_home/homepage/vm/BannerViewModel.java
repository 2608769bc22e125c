/*
 * Turns the banner data stream into observable UI state: the constructor subscribes to
 * BannerSubject's stream, every emitted BannerDataBean is written to bannerData, and an error is
 * passed to onBannerError, which only logs it.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.BannerDataBean;

import app.homepage.rx.BannerSubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class BannerViewModel extends BasePresenter { // ViewModel 逻辑层
    public BannerSubject bannerRepo = new BannerSubject(); // 数据源
    public MutableLiveData<BannerDataBean> bannerData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的
    public BannerViewModel() {
        addDisposable(bannerRepo.getSubject()
                .subscribe(bannerDataBean -> {
                    onBannerLoaded(bannerDataBean);
                }, t -> onBannerError(t)));
    }

    private void onBannerLoaded(BannerDataBean bannerDataBean) throws Exception {
        // setValue has to be called on the main thread, so the subject must emit there; after an
        // error the Rx stream ends and bannerData keeps its last value.
        bannerData.setValue(bannerDataBean);
    }

    public static void onBannerError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("BannerViewModel", t);
    }


    public BannerSubject getBannerRepo() {
        return bannerRepo;
    }
}
