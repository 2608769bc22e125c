/*
 * Shows one entry from the original feedback history. The entry arrives as a serializable intent
 * extra and is bound into FeedbackItemViewModel, and its picUrl list fills the photo list view.
 * Without the extra, the page shows a load-failed toast and closes.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.os.Bundle;

import app.resource.ids.BR;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;
import app.resource2.ResourceUtils;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBean;
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.velbeno.gifshow.widget.KwaiActionBar;

import feedback.FeedbackItemViewModel;

import common.IntentUtils2;

import mvvm.PictureController;

import profile.binding.PhotoListBaseBinding;

public class FeedBackDetailActivity extends MerchantBaseVMActivity<PhotoListBaseBinding> {
  /**
   * Key under which FeedBackHistoryActivity puts the selected FeedBackListBean.
   */
  public static final String FEEDBACK_DATA = "feedback_data";
  public KwaiActionBar mActionBar;
  public FeedbackItemViewModel detailViewModel;


  @Override
  public PictureController getDataBindingBuilder() {
    // Binds detailViewModel as it is at call time, so null is bound if initViewModel has not run
    // yet.
    return new PictureController().addVariable(BR.viewModel, this.detailViewModel);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.activity_feedback_detail;
  }

  @Override
  public void initViewModel() {
    this.detailViewModel = getActivityScopeViewModel(FeedbackItemViewModel.class);
    FeedBackListBean bean = IntentUtils2.getSerializableExtra(getIntent(), FEEDBACK_DATA);
    // A missing extra yields null here, so the page toasts and finishes instead of showing empty
    // fields.
    if (bean != null) {
      detailViewModel.bindDetail(bean);
      mBinding.photoListView.setData(bean.picUrl);
    } else {
      ToastUtils.show(ResourceUtils.getString(StringRes2.load_failed));
      this.finish();
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActionBar = (KwaiActionBar) findViewById(ViewIds.action_bar);
    mActionBar.setTitle(StringRes2.my_feedback);
  }

  @Override
  public String getPageName() {
    return "FEEDBACK_DETAIL_PAGE";
  }
}
