/*
 * Hosts FeedBackHistoryFragment as a single-fragment page for the second feedback flow. The action
 * bar is titled as the user's feedback, and its left button finishes the page.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.account.PageViewModel;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;
import app.service2.ServiceRegistry;

import com.velbeno.gifshow.widget.KwaiActionBar;
import com.lanbemex.gifshow.activity.SingleFragmentActivity;

public class FeedBackHistoryActivityV2 extends SingleFragmentActivity {
  @Override
  public int getLayoutId() {
    return LayoutIds.activity_feedback_history_v2;
  }

  @Override
  public Fragment createFragment() {
    return new FeedBackHistoryFragment();
  }

  @Override
  public String getPageName() {
    return "FEEDBACK_HISTORY_PAGE";
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    KwaiActionBar actionBar = (KwaiActionBar) findViewById(ViewIds.action_bar);
    // Wires the left button straight to finish.
    actionBar.getLeftButton().setOnClickListener(this::onBackClicked);
    actionBar.setTitle(StringRes2.my_feedback);

  }

  /**
   * Just before teardown, posts true to the loading state of a page view model fetched from the
   * service registry.
   */
  @Override
  public void onDestroy() {
    ((PageViewModel) ServiceRegistry.getService(-1296014602)).getLoadingState().postValue(true);
    super.onDestroy();
  }


  private void onBackClicked(View view) {
    finish();
  }

}
