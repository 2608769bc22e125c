package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kuaishou.biz_home.homepage.model.HomePageRepository;
import com.kuaishou.biz_home.homepage.model.bean.HomeBeanV2;
import com.kuaishou.merchant.core.model.HomePageParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Data of the home page in the new container: the page layout (first page, cached copy first when
 * there is one) and the home page parameters. Errors leave the last value in place and are
 * published on {@link #error}.
 */
public class HomePageViewModel extends ViewModel {

    public final MutableLiveData<HomeBeanV2> homeData = new MutableLiveData<>();
    public final MutableLiveData<HomePageParams> homePageParams = new MutableLiveData<>();
    public final MutableLiveData<Throwable> error = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    private final HomePageRepository repository = new HomePageRepository();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean subscribed;

    /** Starts following the home page parameters; later calls do nothing. */
    public void subscribeHomeData() {
        if (subscribed) {
            return;
        }
        subscribed = true;
        disposables.add(repository.fetchHomePageParams()
                .subscribe(homePageParams::setValue, error::setValue));
    }

    /** Loads the first page of the home layout, showing a cached copy first when there is one. */
    public void loadFirstPage() {
        loading.setValue(true);
        disposables.add(repository.fetchHomeBeanWithCache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    homeData.setValue(bean);
                    loading.setValue(false);
                }, throwable -> {
                    error.setValue(throwable);
                    loading.setValue(false);
                }));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
