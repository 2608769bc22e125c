/*
 * Feeds the business-assistant module: at construction it subscribes to BizAssistantSubject's
 * stream, writes each BizAssistantDataBean into bizAssistantData for observers, and hands errors
 * to onBizAssistantError for logging.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.BizAssistantDataBean;

import app.homepage.rx.BizAssistantSubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class BizAssistantViewModel  extends BasePresenter { // ViewModel 逻辑层
    public BizAssistantSubject bizAssistantRepo = new BizAssistantSubject(); // 数据源
    public MutableLiveData<BizAssistantDataBean> bizAssistantData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的
    public BizAssistantViewModel() {
        addDisposable(bizAssistantRepo.getSubject()
                .subscribe(bizAssistantDataBean -> {
                    onBizAssistantLoaded(bizAssistantDataBean);
                }, t -> onBizAssistantError(t)));
    }

    private void onBizAssistantLoaded(BizAssistantDataBean bizAssistantDataBean) throws Exception {
        // Runs on whatever thread the subject emits on, and setValue requires that to be the main
        // thread.
        bizAssistantData.setValue(bizAssistantDataBean);
    }

    public static void onBizAssistantError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("BizAssistantViewModel", t);
    }


    /**
     * Returns the exact subject instance the constructor subscribed to, so callers reach the same
     * stream that drives bizAssistantData.
     */
    public BizAssistantSubject getBizAssistantRepo() {
        return bizAssistantRepo;
    }
}
