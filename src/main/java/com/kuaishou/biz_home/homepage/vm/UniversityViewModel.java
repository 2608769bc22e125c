/*
 * Publishes university module data: the constructor subscribes to UniversitySubject's stream,
 * every UniversityDataBean becomes the value of universityData, and any error is logged by
 * onUniversityError.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.UniversityDataBean;

import app.homepage.rx.UniversitySubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class UniversityViewModel extends BasePresenter {

    public UniversitySubject universityRepo = new UniversitySubject(); // 数据源
    public MutableLiveData<UniversityDataBean> universityData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的
    public UniversityViewModel() {
        addDisposable(universityRepo.getSubject()
                .subscribe(universityDataBean -> {
                    onUniversityLoaded(universityDataBean);
                }, t -> onUniversityError(t)));
    }

    private void onUniversityLoaded(UniversityDataBean toolDataBean) throws Exception {
        // Called on the subject's emission thread; setValue requires that to be the main thread,
        // and each call replaces what observers last saw.
        universityData.setValue(toolDataBean);
    }

    public static void onUniversityError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("UniversityViewModel", t);
    }


    public UniversitySubject getUniversityRepo() {
        return universityRepo;
    }
}
