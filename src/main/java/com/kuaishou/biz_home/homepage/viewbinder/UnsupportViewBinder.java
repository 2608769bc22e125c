/*
 * Shows a card with a fixed layout and no data: bindData ignores its argument, and onAttach sets
 * up no observation, so nothing is ever redrawn. Apart from that fixed layout, the only behavior
 * it adds is the base detach and a request for a bottom margin.
 */
package com.kuaishou.biz_home.homepage.viewbinder;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.model.bean.UnsupportDataBean;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kwai.robust.PatchProxy;

import compat.UrlDecoderCompat;

import resid.LayoutIds;

import university.BaseCardView;

public class UnsupportViewBinder extends BaseCardView<UrlDecoderCompat, UnsupportDataBean> {

    public UnsupportViewBinder(Fragment fragment, HomeViewModel homeViewModel, Class<UrlDecoderCompat> shopHeaderViewModelClass) {
        super(fragment, homeViewModel, shopHeaderViewModelClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.unsupport_card;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public boolean usesBottomMargin() {
        return true;
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, UnsupportViewBinder.class, "1")) {
            return;
        }
        super.onDetach();
    }

    @Override
    public void bindData(UnsupportDataBean data) {
    }
}
