/*
 * Mirrors the CPS data stream into cpsData: the constructor subscribes once to CPSSubject's
 * stream, each CPSDataBean becomes the new LiveData value, and an error is logged by onCpsError.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.CPSDataBean;

import app.homepage.rx.CPSSubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class CPSViewModel extends BasePresenter{
    public CPSSubject cpsRepo = new CPSSubject(); // 数据源
    public MutableLiveData<CPSDataBean> cpsData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的

    public CPSViewModel() {
        // The only subscription is made here, so once the stream errors no later data reaches
        // cpsData from this instance.
        addDisposable(cpsRepo.getSubject()
                .subscribe(cpsDataBean -> {
                    onCpsLoaded(cpsDataBean);
                }, t -> onCpsError(t)));
    }

    private void onCpsLoaded(CPSDataBean cpsDataBean) throws Exception {
        cpsData.setValue(cpsDataBean);
    }

    public static void onCpsError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("CPSViewModel", t);
    }


    public CPSSubject getCpsRepo() {
        return cpsRepo;
    }
}
