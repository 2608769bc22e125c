/*
 * Hosts the second feedback form, which adds a module choice to the original flow of labels,
 * photos and an optional screenshot. The module arrives by two routes: a pageCode query on the
 * launch URI, loaded in initPageCode, or an event named EVENT_NAME whose JSON payload
 * dispatchEvent parses into selectedModule. The chosen module's name is shown in the summary view
 * through an observer on selectedModuleName. While resumed, the page watches a shared unread count
 * and mirrors it into the view model's loading flag. The event listener lives from onCreate to
 * onDestroy, and the unread observer from onResume to onPause.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.account.EventRegistry;
import app.account.NetworkBridge;
import app.log3.ShopCodebaseLog;
import app.registry.ProviderRegistry;
import app.resource.ids.BR;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;
import app.service2.ServiceRegistry;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackLabelInfoV2;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.kuaishou.merchant.core.pluginInterface.EventListener;
import com.velbeno.gifshow.widget.KwaiActionBar;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.utility.TextUtils;

import viewmodel.FeedBackViewModelV2;

import unread.UnreadCountHolder;

import common.ScreenUtils;
import common.UriQueryUtils;

import java.util.List;
import java.util.Map;

import feedbackdata.FeedbackModule;

import mvvm.PictureController;

import profile.binding.FeedbackFormBinding2;

import json.JsonUtils;

public class FeedBackActivityV2 extends MerchantBaseVMActivity<FeedbackFormBinding2> {
  public static final String EVENT_NAME = "MerchantBCustomerFeedBack";
  public static final String LOG_TAG = "FeedBackActivityV2";

  public FeedBackViewModelV2 mFeedBackViewModel;
  public KwaiActionBar mActionBar;

  /**
   * A null or empty path adds no extras, so loadScreenShot finds getExtras() null and stops.
   */
  public static void intentTo(Activity activity, @Nullable String screenShotPath) {
    Intent intent = new Intent(activity, FeedBackActivityV2.class);
    if (!TextUtils.isEmpty(screenShotPath)) {
      Bundle arguments = new Bundle();
      arguments.putString(SCREEN_SHOT_PATH, screenShotPath);
      intent.putExtras(arguments);
    }
    activity.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.activity_feedback_v2;
  }


  @Override
  public PictureController getDataBindingBuilder() {
    // Here the view model is bound under BR.item, not BR.viewModel; null is bound if this runs
    // before initViewModel.
    return new PictureController().addVariable(BR.item, this.mFeedBackViewModel);
  }


  public static final String SCREEN_SHOT_PATH = "screenShotPath";

  /**
   * Registers eventListener for EVENT_NAME, and onDestroy removes the same instance, so module
   * events are received for the activity's whole life.
   */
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

    ((EventRegistry) ServiceRegistry.getService(-1091522927)).addEventListener(EVENT_NAME, eventListener);
  }

  /**
   * Unregisters the listener added in onCreate before super.onDestroy runs.
   */
  @Override
  public void onDestroy() {
    ((EventRegistry) ServiceRegistry.getService(-1091522927)).removeEventListener(EVENT_NAME, eventListener);
    super.onDestroy();
  }


  /**
   * Each resume logs the page request and starts observing the unread count. onPause removes every
   * observer this activity holds on that LiveData, so updates arrive only while the page is
   * resumed, and repeated resumes don't stack observers.
   */
  @Override
  public void onResume() {
    super.onResume();
    ((NetworkBridge) ServiceRegistry.getService(502346458)).logRequest(getPageName(), null);

    ((UnreadCountHolder) ProviderRegistry.getProvider(-1890032988)).unreadCount.observe(this, this::onUnreadCountChanged);
  }

  @Override
  public void onPause() {
    super.onPause();
    ((UnreadCountHolder) ProviderRegistry.getProvider(-1890032988)).unreadCount.removeObservers(this);
  }

  @Override
  public void initViewModel() {
    mFeedBackViewModel = getActivityScopeViewModel(FeedBackViewModelV2.class);
    // initPageCode calls into mFeedBackViewModel, so it must come after the assignment above.
    initPageCode();
    mFeedBackViewModel.questionTypes.observe(this, this::showLabels);
    mBinding.tagView.setSelectTagListener(this::onLabelSelected);
    mBinding.photoSelectView.setPhotoSeletListener(this::onPhotosSelected);
    // SafeClickListener routes the tap to doClick, which asks the view model to open its feedback
    // sheet.
    mBinding.selectLayout.setOnClickListener(new SafeClickListener() {
      @Override
      public void doClick(View view) {
        mFeedBackViewModel.openFeedbackSheet();
      }
    });
  }

  /**
   * With no data URI nothing is loaded, but the title observer is still registered. For a query
   * pageCode=abc, loadModuleDetail receives "abc".
   */
  public final void initPageCode() {
    Uri data = getIntent().getData();
    if (data != null) {
      String pageCode = UriQueryUtils.getQueryParameter(data, "pageCode");
      mFeedBackViewModel.loadModuleDetail(pageCode);
    }
    mFeedBackViewModel.selectedModuleName.observe(this, this::setTitleAsync);
  }

  /**
   * Null or empty names leave the summary text unchanged. Other names are set through
   * runOnUiThread, which runs at once when already on the main thread.
   */
  private void setTitleAsync(String text) {
    if (!TextUtils.isEmpty(text)) {
      runOnUiThread(() -> setTitleText(text));
    }
  }

  private void setTitleText(String text) {
    mBinding.summaryView.setText(text);
  }

  private void loadScreenShot() {
    if (getIntent().getExtras() == null) {
      return;
    }
    // The empty-string default sends a missing key into the same skip as an empty path.
    String screenShot = getIntent().getExtras().getString(SCREEN_SHOT_PATH, "");
    if (!TextUtils.isEmpty(screenShot)) {
      PhotoSelectView photoSelectView = (PhotoSelectView) findViewById(ViewIds.photo_select_view);
      photoSelectView.addPhoto(screenShot);
    }
  }

  /**
   * Defers loadScreenShot through the app-wide postDelayed with a delay of 100 rather than running
   * it inside onCreate.
   */
  public final void postLoadScreenShot() {
    App.Companion.getInstance().postDelayed(() -> loadScreenShot(), 100);
  }


  private void showLabels(List<FeedBackLabelInfoV2> labels) {
    mBinding.tagView.setData(labels);
  }

  private void onLabelSelected(int position, FeedBackLabelInfoV2 info) {
    this.mFeedBackViewModel.selectedType.setValue(info);
  }

  private void onPhotosSelected(List<String> photos) {
    mFeedBackViewModel.picUrls.setValue(photos);
  }

  private void openHistory(View view) {
    Intent intent = new Intent();
    intent.setClass(this, FeedBackHistoryActivityV2.class);
    startActivity(intent);
  }

  @Override
  public String getPageName() {
    return "APP_FEEDBACK";
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only ACTION_DOWN hides the keyboard; the event still reaches super, so a tap on the input
    // field can refocus it.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      ScreenUtils.hideSoftKeyboard(this);
      if (mBinding.inputEdit.isFocused()) {
        mBinding.inputEdit.clearFocus();
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Kept in a final field so the same instance is passed to both addEventListener and
   * removeEventListener.
   */
  public final EventListener eventListener = map -> {
    FeedBackActivityV2.this.dispatchEvent(map);
  };

  /**
   * Reads "mode" as a JSON string and parses it into a FeedbackModule. A missing mode posts null.
   * A non-string value or bad JSON throws into the catch, which only logs and leaves
   * selectedModule unchanged. postValue is used because LiveData accepts it from any thread.
   */
  private void dispatchEvent(Map eventParams) {
    String modeStr;
    try {
      modeStr = (String) eventParams.get("mode");
      ShopCodebaseLog.debug(LOG_TAG, EVENT_NAME + ":" + modeStr);
      FeedbackModule module = modeStr != null ? JsonUtils.fromJson(modeStr, FeedbackModule.class) : null;
      mFeedBackViewModel.selectedModule.postValue(module);
    } catch (Exception e) {
      ShopCodebaseLog.debug(LOG_TAG, "Parse text error");
    }
  }

  /**
   * Loading is true while any unread items exist: a count of 3 posts true, and 0 posts false.
   */
  private void onUnreadCountChanged(Integer unreadCount) {
    mFeedBackViewModel.loading.postValue(unreadCount > 0);
  }


}
