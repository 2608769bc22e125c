/*
 * Loads hot words through HotSearchData.getHotWords and publishes the Data block to
 * hotWordsLiveData for observers. The subscription is handed to addDisposable, and failures are
 * only logged under TAG.
 */
package com.kwai.biz_search.search.hot;

import androidx.lifecycle.MutableLiveData;

import app.util.ErrorUtil;

import viewmodel.BaseViewModel;

public class HotSearchViewModel extends BaseViewModel {

    public static final String TAG = "HotSearchViewModel";

    public MutableLiveData<HotSearchData.Data> hotWordsLiveData = new MutableLiveData<>();

    public void loadHotWords() {
        addDisposable(wrapObservable(HotSearchData.getHotWords())
                    .subscribe( (hotSearchdata) -> onHotWordsReceived(hotSearchdata),
                            (ex) -> logLoadError(ex)));
    }

    private void onHotWordsReceived(HotSearchData hotSearchData) throws Exception {
        // Only a response with result code 1 and a data block is published; any other response
        // leaves the previous LiveData value in place.
        if(hotSearchData == null || hotSearchData.mResult != 1 || hotSearchData.mData == null) return;
        hotWordsLiveData.setValue(hotSearchData.mData);
    }


    public static void logLoadError(Throwable e) throws Exception {
        ErrorUtil.logErrorWithMessage(TAG, "getHotWordListData", e);
    }

}
