/*
 * Handles the conversation container's search button: a click reports the search tap, then opens
 * the configured search page URL when one is set and MerchantCsPrefs.isCooperate() is true, and
 * otherwise starts the native search activity.
 */
package com.kuaishou.merchant.message.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.search.MessageSearchActivity;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import app.util.UrlRouter;

import app.config3.MerchantCsPrefs;
import app.config3.ViewIds;

import app.message.container.ConversationContainerFragment;
import app.message.container.ConversationTracker;

import app.config2.SwitchConfigManagerImpl;

import app.log3.ShopCodebaseLog;

public class CsContainerSearchPresenter extends PresenterV2 {
  public ConversationContainerFragment containerFragment;
  public ImageButton searchButton;

  /**
   * Empty means no configured page; it is read again from the switch config key csSearchResultPage
   * in each doBindView.
   */
  public String searchPageUrl = "";

  private void onSearchClick(View view) {
    ConversationTracker.reportSearchFrame(containerFragment.getPageTag());

    // a configured search page takes precedence over the native search screen
    if (!TextUtils.isEmpty(searchPageUrl) && MerchantCsPrefs.isCooperate()) {
      ShopCodebaseLog.info("CsContainerSearchPresenter", "open searchRn : " + searchPageUrl);
      UrlRouter.openUrl(searchPageUrl);
      return;
    }

    // The host activity must be a BaseFragmentActivity for this cast to succeed.
    MessageSearchActivity.startActivityForCallback((BaseFragmentActivity)getActivity(), CsContainerSearchPresenter::onSearchResult);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    containerFragment = (ConversationContainerFragment) inject("cs_container_fragment");
  }

  @Override
  public void doBindView(View view) {
    super.doBindView(view);

    searchPageUrl = SwitchConfigManagerImpl.getInstance().getStringValue("csSearchResultPage", "");
    searchButton = view.findViewById(ViewIds.cs_search_button);
    searchButton.setOnClickListener(this::onSearchClick);
  }

  /**
   * The result callback ignores all arguments.
   */
  public static void onSearchResult(int requestCode, int resultCode, Intent data) { }
}
