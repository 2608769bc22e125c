/*
 * Publishes the common TK module's data: the constructor creates its own CommonTKSubject,
 * subscribes to its stream, sets each CommonTKDataBean on commonTKData and logs any error through
 * onCommonTKError.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.CommonTKDataBean;

import app.homepage.rx.CommonTKSubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class CommonElveLiaModel extends BasePresenter {

    public CommonTKSubject tkRepo; // 数据源

    public MutableLiveData<CommonTKDataBean> commonTKData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的

    public CommonElveLiaModel() {
        // tkRepo has no initializer, so it must be assigned before getSubject is called on it
        // below; reversing the order would throw a NullPointerException.
        tkRepo = new CommonTKSubject();
        addDisposable(tkRepo.getSubject()
                .subscribe(commonTKDataBean -> {
                    onCommonTKLoaded(commonTKDataBean);
                }, t -> onCommonTKError(t)));
    }

    private void onCommonTKLoaded(CommonTKDataBean commonTKDataBean) throws Exception {
        commonTKData.setValue(commonTKDataBean);
    }

    public static void onCommonTKError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("DynamicDataBean", t);
    }

    public CommonTKSubject getTkRepo() {
        return tkRepo;
    }

}
