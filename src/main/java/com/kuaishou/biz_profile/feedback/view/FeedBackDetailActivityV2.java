/*
 * Shows one entry from the second feedback history. The entry is read from an intent extra and
 * bound into FeedbackDetailViewModel. The feedback's own pictures go to one photo list, and the
 * latest reply's pictures go to a second. Without the extra, the page shows a load-failed toast
 * and closes.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.os.Bundle;

import app.resource.ids.BR;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;
import app.resource2.ResourceUtils;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBeanV2;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackReplyBeanV2;
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.velbeno.gifshow.widget.KwaiActionBar;

import feedback.FeedbackDetailViewModel;

import common.IntentUtils2;

import java.util.List;

import mvvm.PictureController;

import profile.binding.AbstractPhotoFeedbackBinding;

public class FeedBackDetailActivityV2 extends MerchantBaseVMActivity<AbstractPhotoFeedbackBinding> {
  /**
   * Same key string as in FeedBackDetailActivity, but the value read here must be a
   * FeedBackListBeanV2.
   */
  public static final String FEEDBACK_DATA = "feedback_data";
  public KwaiActionBar mActionBar;
  public FeedbackDetailViewModel detailViewModel;


  @Override
  public PictureController getDataBindingBuilder() {
    // Null is bound if this runs before initViewModel assigns detailViewModel.
    return new PictureController().addVariable(BR.viewModel, this.detailViewModel);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.activity_feedback_detail_v2;
  }

  @Override
  public void initViewModel() {
    this.detailViewModel = getActivityScopeViewModel(FeedbackDetailViewModel.class);
    FeedBackListBeanV2 bean = IntentUtils2.getSerializableExtra(getIntent(), FEEDBACK_DATA);
    // A missing extra yields null, so the page toasts and finishes.
    if (bean != null) {
      detailViewModel.bindDetail(bean);
      // 显示反馈图片
      mBinding.photoList.setData(bean.picUrlList);

      // Only the last reply's pictures are shown: with three replies, index 2 supplies
      // photoListV2. A null or empty reply list, or a last reply with no pictures, gives
      // photoListV2 no data.
      List<FeedBackReplyBeanV2> replyList = bean.reply;
      if (replyList != null && !replyList.isEmpty()) {
        // 显示回复图片
        if (!replyList.get(replyList.size()-1).picUrlList.isEmpty()) {
          mBinding.photoListV2.setData(bean.reply.get(bean.reply.size()-1).picUrlList);
        }
      }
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
