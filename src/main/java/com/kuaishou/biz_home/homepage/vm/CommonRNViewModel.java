/*
 * Publishes the common RN module's data: the constructor creates its own CommonRNSubject,
 * subscribes to its stream, sets each CommonRNDataBean on commonRNData and sends errors to
 * onCommonRNError for logging.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.CommonRNDataBean;

import app.homepage.rx.CommonRNSubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class CommonRNViewModel extends BasePresenter {

    public CommonRNSubject rnRepo; // 数据源

    public MutableLiveData<CommonRNDataBean> commonRNData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的

    public CommonRNViewModel() {
        // The repository is created here rather than at the field, and must exist before the
        // subscription below asks it for its stream.
        rnRepo = new CommonRNSubject();
        addDisposable(rnRepo.getSubject()
                .subscribe(commonRNDataBean -> {
                    onCommonRNLoaded(commonRNDataBean);
                }, t -> onCommonRNError(t)));
    }

    private void onCommonRNLoaded(CommonRNDataBean commonRNDataBean) throws Exception {
        // setValue only accepts main-thread calls, so the subject is expected to emit there.
        commonRNData.setValue(commonRNDataBean);
    }

    public static void onCommonRNError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("DynamicDataBean", t);
    }

    public CommonRNSubject getRnRepo() {
        return rnRepo;
    }

}
