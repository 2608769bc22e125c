package viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.MerchantNetworkClient;
import home.bean.ComponentState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Data of the new home container: the state of the social (WeChat) entry, loaded on request. */
public class PgyHomeViewModel extends BaseViewModel {

    private static final String TAG = "PgyHomeViewModel";

    private final MutableLiveData<ComponentState> wechatData = new MutableLiveData<>();

    public LiveData<ComponentState> getWechatData() {
        return wechatData;
    }

    /** Fetches the entry's state; a failed request leaves the last value in place. */
    public void loadData() {
        addDisposable(MerchantNetworkClient.get().getSocialWechat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapper -> {
                    if (wrapper != null && wrapper.getData() != null) {
                        wechatData.setValue(wrapper.getData().mData);
                    }
                }, error -> Log.w(TAG, "social wechat state not loaded", error)));
    }
}
