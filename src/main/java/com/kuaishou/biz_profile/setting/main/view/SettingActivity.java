/*
 * Builds the Settings page from the activity-scoped ProfileAction view model. onCreate titles the
 * action bar, sizes the container view to the status bar height and subscribes to accountItems.
 * onResume calls loadProfile every time the page returns to the foreground. Each emitted list
 * rebuilds the root layout as ItemRightArrowView rows, with no version-icon handling as on the
 * About page.
 */
package com.kuaishou.biz_profile.setting.main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ids.BindingIds;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;

import app.shop.setting.ProfileAction;

import com.kuaishou.biz_profile.setting.item.rightArrow.ItemRightArrowBean;
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.KwaiActionBar;

import util.ViewUtils;

import java.util.ArrayList;

import mvvm.DataBindingBuilder;

import profile.binding.ContainerViewBinding;

import arrowitem.ItemRightArrowView;

public class SettingActivity extends MerchantBaseVMActivity<ContainerViewBinding> {

    public ProfileAction mViewModel;

    @Override
    public void initViewModel() {
        if (PatchProxy.applyVoid(null, this, SettingActivity.class, "1")) {
            return;
        }
        mViewModel = getActivityScopeViewModel(ProfileAction.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SettingActivity.class, "3")) {
            return;
        }
        super.onCreate(savedInstanceState);
        KwaiActionBar actionBar = findViewById(ViewIds.actionBar);
        actionBar.setTitle(StringRes2.SETTING_TITLE);

        View container = findViewById(ViewIds.container);
        // The cast requires the container's layout params to be LinearLayout.LayoutParams,
        // otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // The height becomes exactly the status bar height in pixels.
        layoutParams.height = ViewUtils.getStatusBarHeight(this);
        container.setLayoutParams(layoutParams);
        // Registered once here; every later load in onResume feeds new lists through this same
        // observer.
        mViewModel.accountItems.observe(this, this::renderItems);
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, SettingActivity.class, "2")) {
            return;
        }
        super.onResume();
        // Reloading on each resume refreshes the rows after returning from a sub-page.
        mViewModel.loadProfile();
    }

    private void renderItems(ArrayList<ItemRightArrowBean> itemRightArrowBeans) {
        // Clearing is needed because loadProfile runs on every resume, and each result emits a
        // full list that would otherwise add duplicate rows.
        mBinding.rootLayout.removeAllViews();
        for (ItemRightArrowBean bean : itemRightArrowBeans) {
            addItemView(mBinding.rootLayout, bean);
        }
    }

    public final void addItemView(LinearLayout layout, ItemRightArrowBean item) {
        if (PatchProxy.applyVoidTwoRefs(layout, item, this, SettingActivity.class, "4")) {
            return;
        }
        ItemRightArrowView itemRightArrowView = new ItemRightArrowView();
        View view = itemRightArrowView.createView(this, layout);
        layout.addView(view);

        // The row view is already attached to the layout before bind fills it from the bean.
        itemRightArrowView.bind(item);
    }

    @Override
    public DataBindingBuilder getDataBindingBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, SettingActivity.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (DataBindingBuilder) proxyResult;
        }
        return new DataBindingBuilder()
                .append(BindingIds.viewModel, mViewModel);
    }

    @Override
    public String getPageName() {
        return "SHOP_SETTING_PAGE";
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.ACTIVITY_SETTING;
    }
}
