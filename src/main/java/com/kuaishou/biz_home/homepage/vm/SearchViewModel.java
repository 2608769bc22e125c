/*
 * Publishes the search shading data: each SearchShadingBean emitted by SearchShadingSubject's
 * stream, subscribed to in the constructor, becomes the value of searchShadingData, and stream
 * errors are logged.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.SearchShadingBean;

import app.homepage.rx.SearchShadingSubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class SearchViewModel extends BasePresenter { // ViewModel 逻辑层
    public SearchShadingSubject searchRepo = new SearchShadingSubject(); // 数据源
    public MutableLiveData<SearchShadingBean> searchShadingData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的
    public SearchViewModel() {
        addDisposable(searchRepo.getSubject()
                .subscribe(searchShadingBean -> {
                    onSearchShadingLoaded(searchShadingBean);
                }, t -> onSearchShadingError(t)));
    }

    private void onSearchShadingLoaded(SearchShadingBean searchShadingDataBean) throws Exception {
        // Must run on the main thread because of setValue, so the subject is expected to emit
        // there.
        searchShadingData.setValue(searchShadingDataBean);
    }

    public static void onSearchShadingError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("SearchViewModel", t);
    }


    /**
     * Returns the same subject the constructor subscribed to, so callers reach the stream that
     * feeds searchShadingData.
     */
    public SearchShadingSubject getSearchRepo() {
        return searchRepo;
    }
}
