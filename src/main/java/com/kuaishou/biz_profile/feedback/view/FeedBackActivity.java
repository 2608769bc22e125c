/*
 * Hosts the original feedback form: it builds its launch intent with an optional screenshot path,
 * binds FeedBackViewModel to the layout, and pushes user input into that view model's LiveData
 * fields. The label list flows from the view model into the tag view, and selected labels and
 * photos flow back through the listeners set in initViewModel. A passed screenshot is added to the
 * photo picker later, from a task posted in onCreate. The action bar's right button opens the
 * feedback history, and each touch-down hides the keyboard and clears focus from the text fields.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.account.NetworkBridge;
import app.resource.ids.BR;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;
import app.service2.ServiceRegistry;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackLabelInfo;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.velbeno.gifshow.widget.KwaiActionBar;
import com.velbeno.utility.TextUtils;

import feedback.FeedBackViewModel;

import common.ScreenUtils;

import java.util.List;

import mvvm.PictureController;

import profile.binding.FeedbackFormBinding;

public class FeedBackActivity extends MerchantBaseVMActivity<FeedbackFormBinding> {
  public FeedBackViewModel mFeedBackViewModel;
  public KwaiActionBar mActionBar;

  /**
   * A null or empty path adds no extras, so loadScreenShot later finds getExtras() null and
   * returns at once.
   */
  public static void intentTo(Activity activity, @Nullable String screenShotPath) {
    Intent intent = new Intent(activity, FeedBackActivity.class);
    if (!TextUtils.isEmpty(screenShotPath)) {
      Bundle arguments = new Bundle();
      arguments.putString(SCREEN_SHOT_PATH, screenShotPath);
      intent.putExtras(arguments);
    }
    activity.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.activity_feedback;
  }


  @Override
  public PictureController getDataBindingBuilder() {
    return new PictureController().addVariable(BR.viewModel, this.mFeedBackViewModel);
  }


  /**
   * Extra key written by intentTo and read back by loadScreenShot.
   */
  public static final String SCREEN_SHOT_PATH = "screenShotPath";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActionBar = (KwaiActionBar) findViewById(ViewIds.action_bar);
    mActionBar.setTitle(StringRes2.feedback_title);
    mActionBar.setRightButtonText(StringRes2.my_feedback);
    mActionBar.setRightButtonClickListener(view -> {
      openHistory(view);
    });
    postLoadScreenShot();

  }


  @Override
  public void onResume() {
    super.onResume();
    ((NetworkBridge) ServiceRegistry.getService(502346458)).logRequest(getPageName(), null);
  }

  @Override
  public void initViewModel() {
    mFeedBackViewModel = getActivityScopeViewModel(FeedBackViewModel.class);
    mFeedBackViewModel.labelList.observe(this, this::bindLabels);
    mBinding.tagView.setSelectTagListener(this::onLabelSelected);
    mBinding.feedbackPhoto.setPhotoSeletListener(this::onPhotosSelected);
  }

  private void loadScreenShot() {
    if (getIntent().getExtras() == null) {
      return;
    }
    // The empty-string default makes a missing key fall into the same skip as an empty path.
    String screenShot = getIntent().getExtras().getString(SCREEN_SHOT_PATH, "");
    if (!TextUtils.isEmpty(screenShot)) {
      PhotoSelectView photoSelectView = (PhotoSelectView) findViewById(ViewIds.photo_select_view);
      photoSelectView.addPhoto(screenShot);
    }
  }

  /**
   * Runs loadScreenShot through the app-wide postDelayed with a delay of 100 instead of calling it
   * inline during onCreate.
   */
  public final void postLoadScreenShot() {
    App.Companion.getInstance().postDelayed(() -> loadScreenShot(), 100);
  }


  private void bindLabels(List<FeedBackLabelInfo> labels) {
    mBinding.tagView.setData(labels);
  }

  private void onLabelSelected(int position, FeedBackLabelInfo info) {
    this.mFeedBackViewModel.selectedLabel.setValue(info);
  }

  private void onPhotosSelected(List<String> photos) {
    mFeedBackViewModel.picUrls.setValue(photos);
  }

  private void openHistory(View view) {
    Intent intent = new Intent();
    intent.setClass(this, FeedBackHistoryActivity.class);
    startActivity(intent);
  }

  @Override
  public String getPageName() {
    return "MERCHANT_FEEDBACK";
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only ACTION_DOWN triggers this, and the event still goes to super, so a tap on a text field
    // can give it focus again.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      ScreenUtils.hideSoftKeyboard(this);
      if (mBinding.etTelephone.isFocused()) {
        mBinding.etTelephone.clearFocus();
      }
      if (mBinding.etContent.isFocused()) {
        mBinding.etContent.clearFocus();
      }
    }
    return super.dispatchTouchEvent(ev);
  }

}
