/*
 * Banner card binder. bindData does not touch views; it publishes the bean to the model's banner
 * repo. Drawing happens separately: observeData, called from onAttach, observes model.bannerData
 * on the fragment's view lifecycle and sends each value to bindBanners. bindBanners converts the
 * entries with toBannerItems, installs them in the KwaiBannerView with a click listener, and
 * starts it looping. onDetach stops the loop.
 */
package com.kuaishou.biz_home.homepage.viewbinder;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.StatLogger2;
import app.util.UrlRouter;
import app.uiutil.CollectionUtils2;

import com.kuaishou.biz_home.homepage.model.bean.BannerDataBean;
import com.kuaishou.biz_home.homepage.view.banner.KwaiBannerView;
import com.kuaishou.biz_home.homepage.view.banner.LoopBannerView;
import com.kuaishou.biz_home.homepage.vm.BannerViewModel;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import university.BaseCardView;

import res.LayoutIds;
import res.ViewIds;

public class BannerViewBinder extends BaseCardView<BannerViewModel, BannerDataBean> {
    public BannerViewBinder(Fragment fragment, HomeViewModel viewModel, Class<BannerViewModel> modelClass) {
        super(fragment, viewModel, modelClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.banner_card;
    }

    @Override
    public void bindData(BannerDataBean bannerDataBean) {
        if (PatchProxy.applyVoidOneRefs(bannerDataBean, this, BannerViewBinder.class, "3")) {
            return;
        }
        getModel().getBannerRepo().publish(bannerDataBean);
    }


    /**
     * Copies image URL, jump URL and id for each entry, keeping input order, so the result has as
     * many items as the input. bindBanners only calls it with a non-empty list.
     */
    public final List<KwaiBannerView.BannerItem> toBannerItems(List<BannerDataBean.Data> data) {
        Object applyOneRefs =PatchProxy.applyOneRefs(data, this, BannerViewBinder.class, "2");
        if (applyOneRefs!=PatchProxyResult.class){
            return (List) applyOneRefs;
        }
        List<KwaiBannerView.BannerItem> result = new ArrayList<>();
        for (BannerDataBean.Data datum : data) {
            KwaiBannerView.BannerItem item = new KwaiBannerView.BannerItem();
            item.imageUrl = datum.mImageUrl;
            item.jumpUrl = datum.mJumpUrl;
            item.id = datum.mId;

            result.add(item);
        }
        return result;
    }

    private void bindBanners(BannerDataBean bannerDataBean) {
        // Without an inflated view there is nothing to draw, and the value is dropped.
        if(this.getView()==null){
            return;
        }
        // Missing props or an empty list leaves the banner showing whatever it had before.
        if (bannerDataBean != null && bannerDataBean.mProps != null && !CollectionUtils2.isEmpty(bannerDataBean.mProps.mData)) {
            final KwaiBannerView kwaiBannerView = (KwaiBannerView) this.getView().findViewById(ViewIds.banner_view);
            kwaiBannerView.setBanner(toBannerItems(bannerDataBean.mProps.mData));
            kwaiBannerView.setListener(new LoopBannerView.BannerListener() {
                @Override
                public void onBannerSelected(@NotNull KwaiBannerView.BannerItem item) {

                }

                @Override
                public void onBannerClick(int pos, @NotNull KwaiBannerView.BannerItem item) {
                    if(PatchProxy.isSupport(getClass())&&PatchProxy.applyVoidTwoRefs(pos,item,this,getClass(),"1")){
                        return;
                    }
                    // pos is zero-based, so the first banner is logged as banner_pos 1. The URL is
                    // opened before the SELLER_HOME_PAGE / BANNER event is logged.
                    Map<String,Object> map =new HashMap<>();
                    map.put("banner_id",item.id);
                    map.put("banner_pos",pos+1);
                    UrlRouter.openUrl(item.jumpUrl);
                    StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "BANNER", map);
                }

            });
            // Looping starts only after the items and the listener are in place.
            kwaiBannerView.startLoop();
        }

    }

    public final void observeData() {
        if (PatchProxy.applyVoid(null, this, BannerViewBinder.class, "1")) {
            return;
        }
        // The hasObservers guard stops repeated onAttach calls from adding a second observer,
        // which would draw each value twice. The observer is tied to the fragment's view
        // lifecycle, so it is removed when that view is destroyed, and a later attach registers
        // again.
        if (getModel().bannerData.hasObservers()) {
            return;
        }
        getModel().bannerData.observe((fragment.getViewLifecycleOwner()), bannerDataBean -> {
            bindBanners(bannerDataBean);
        });
    }
    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, BannerViewBinder.class, "4")) {
            return;
        }
        // 监听数据返回
        observeData();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, BannerViewBinder.class, "5")) {
            return;
        }
        super.onDetach();
        // Both the card view and the banner are checked before stopping, since detach can come
        // before any view exists.
        if(this.getView()!=null&&this.getView().findViewById(ViewIds.banner_view)!=null){
            KwaiBannerView kwaiBannerView = (KwaiBannerView) this.getView().findViewById(ViewIds.banner_view);
            kwaiBannerView.stopLoop();
        }
    }
}
