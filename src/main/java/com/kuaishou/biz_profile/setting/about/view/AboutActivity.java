/*
 * Builds the About page as a list of arrow rows driven by an activity-scoped AboutViewModel.
 * initViewModel gets the view model and starts loading, and onCreate sets the title and subscribes
 * to its item list. Each time the list changes, renderItems rebuilds the container with one
 * ItemRightArrowView per bean. A row flagged as the version item also subscribes to the view
 * model's versionIcon flag; when the flag is true, a lazily built icon view is passed to that
 * row's click delegate. observeItems dereferences viewModel, so it relies on initViewModel having
 * run first.
 */
package com.kuaishou.biz_profile.setting.about.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ids.BindingIds;
import ids.DrawableIds;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;

import com.kuaishou.biz_profile.setting.item.rightArrow.ItemRightArrowBean;
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.KwaiActionBar;

import util.ViewUtils;

import itemview.ClickDelegate;
import itemview.ClickListener;

import java.util.ArrayList;

import mvvm.DataBindingBuilder;

import binding.AboutBinding;

import about.AboutViewModel;

import arrowitem.ItemRightArrowView;

public class AboutActivity extends MerchantBaseVMActivity<AboutBinding> {

  public AboutViewModel viewModel;
  public ImageView iconView;

  @Override
  public void initViewModel() {
    // Each method here first offers the call to PatchProxy; when PatchProxy reports the call as
    // handled, the method returns at once, or returns the proxy's result, and skips its own body.
    if (PatchProxy.applyVoid(null, this, AboutActivity.class, "1")) {
      return;
    }
    viewModel = getActivityScopeViewModel(AboutViewModel.class);
    viewModel.loadData();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState,this, AboutActivity.class, "2")){
      return;
    }
    super.onCreate(savedInstanceState);
    KwaiActionBar actionBar = findViewById(ViewIds.actionBar);
    actionBar.setTitle(StringRes2.ABOUT_TITLE);
    observeItems();
  }

  public final void observeItems(){
    if (PatchProxy.applyVoid(null, this, AboutActivity.class, "3")){
      return;
    }
    // The observer is tied to this activity's lifecycle, and each emitted list replaces the whole
    // set of rows.
    viewModel.items.observe(this, this::renderItems);
  }

  private void renderItems(ArrayList<ItemRightArrowBean> items){
    // Clearing first stops rows from piling up when the list is emitted again; an empty list
    // leaves the container blank.
    mBinding.containerLayout.removeAllViews();
    for (ItemRightArrowBean item : items) {
      addItemView(mBinding.containerLayout, item);
    }
  }

  public final void observeVersionIcon(ItemRightArrowView view) {
    if (PatchProxy.applyVoidOneRefs(view, this, AboutActivity.class, "4")){
      return;
    }
    // This removes every versionIcon observer owned by this activity, so only the most recently
    // added version row reacts to the flag, not rows from earlier renders.
    if (viewModel.versionIcon.hasObservers()){
        viewModel.versionIcon.removeObservers(this);
    }
    ClickListener clickListener = new ClickDelegate(view);
    viewModel.versionIcon.observe(this, (show)-> showVersionIcon(clickListener, show));
  }

  private void showVersionIcon(ClickListener clickListener, Boolean show) {
    // show is a boxed Boolean, so the flag must be non-null here; false leaves the row untouched.
    if (show){
      clickListener.onClick(getIconView());
    }
  }

  public final void addItemView(LinearLayout layout, ItemRightArrowBean item){
    if (PatchProxy.applyVoidTwoRefs(layout, item, this, AboutActivity.class, "5")){
      return;
    }
    ItemRightArrowView itemView = new ItemRightArrowView();
    View view = itemView.createView(this, layout);
    layout.addView(view);

    // The version row registers its observer before bind, so the icon subscription exists by the
    // time the row is filled.
    if (item.mIsVersionItem) {
      observeVersionIcon(itemView);
    }
    itemView.bind(item);
  }

  /**
   * The icon is created once and reused across re-renders, so every version row gets the same
   * ImageView instance.
   */
  public final View getIconView() {
    Object proxyResult = PatchProxy.apply(null, this, AboutActivity.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (View) proxyResult;
    }
    if (iconView == null) {
      iconView = new ImageView(this);
      // Both sides are 6dp, converted to pixels for the current screen density.
      iconView.setLayoutParams(
        new ViewGroup.LayoutParams(ViewUtils.dpToPx(this, 6.0F), ViewUtils.dpToPx(this, 6.0F))
      );
      iconView.setImageResource(DrawableIds.VERSION_ICON);
    }

    return iconView;
  }

  @Override
  public DataBindingBuilder getDataBindingBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, AboutActivity.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (DataBindingBuilder) proxyResult;
    }
    // Exposes the view model to the layout's data binding under the viewModel binding id.
    return new DataBindingBuilder()
      .append(BindingIds.viewModel, viewModel);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.ACTIVITY_ABOUT;
  }

  @Override
  public String getPageName() {
    // Fixed page identifier handed to the base activity.
    return "SHOP_ABOUT_PAGE";
  }
}
