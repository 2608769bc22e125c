/*
 * Builds the conversation container's overflow menu from server menu groups and handles taps on
 * its items. Each resume of the container fragment while its page is selected triggers
 * fetchMenuConfig; updateMenuItems flattens the groups into menuItems and sets the button and
 * red-dot visibility. The button opens a bottom menu over menuItems, and a tapped item either
 * marks all notifications read or opens its URL, after which a breadcrumb is reported.
 */
package com.kuaishou.merchant.message.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.merchant.message.network.request.ReadAllNotificationRequest;
import com.kuaishou.merchant.message.network.response.CommonResponse;
import com.kuaishou.merchant.message.network.response.MsgMenuGroup;
import com.kuaishou.merchant.message.util.RedDotHelper;
import com.kuaishou.merchant.message.widget.menu.BottomMenuWindow;
import com.kuaishou.merchant.message.widget.menu.MenuItem;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.retrofit.consumer.ResponseConsumer;

import app.util.UrlRouter;

import common.util.CollectionUtils2;

import app.config3.ViewIds;

import app.message.container.ConversationContainerFragment;
import app.message.container.ConversationTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import merchant.message.api.MessageApi;
import app.registry.ProviderRegistry;
import scheduler.SchedulerHolder;
import json.GsonProvider;
import merchantlog.ErrorLogger;

public class CsContainerMenuPresenter extends PresenterV2 {
  public static final String TAG = "CsContainerMenuPresenter";

  public ConversationContainerFragment containerFragment;
  public ImageButton menuButton;
  public ImageView redDotView;
  /**
   * Reused between loads; null until the first non-empty menu arrives, and showMenu does nothing
   * while it is null or empty.
   */
  public List<MenuItem> menuItems;


  private void onMenuConfigLoaded(final CommonResponse response) throws Exception {
    // The data is cast as a raw list and handed on as menu groups.
    if (response != null && response.mData != null) {
      updateMenuItems((List) response.mData);
    }
  }

  private static void onMenuConfigError(Throwable e) throws Exception {
    ErrorLogger.error(TAG, "getConversationConfig fail", e);
  }

  private void onMenuItemClick(MenuItem item) {
    if (item != null) {
      handleMenuItemAction(item);
    }
  }

  private boolean isResumedPageSelect(FragmentEvent event) throws Exception {
    // A resume counts only while the container page is the selected one.
    return event == FragmentEvent.RESUME && containerFragment.isPageSelect();
  }

  private void onResumeLifecycle(FragmentEvent event) throws Exception {
    fetchMenuConfig();
  }

  private static void onReadAllSuccess(CommonResponse response) throws Exception {
    // Only result 1 tells RedDotHelper that every notification has been read.
    if (response.result != 1) {
      return;
    }
    RedDotHelper.onAllNotificationRead();
  }

  private static void onReadAllError(Throwable e) throws Exception {
    BusinessLogger.logError(TAG, "read all notification error", e);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    containerFragment = (ConversationContainerFragment) inject("cs_container_fragment");
  }

  @Override
  public void doBindView(View view) {
    super.doBindView(view);
    menuButton = view.findViewById(ViewIds.cs_menu_button);
    redDotView = view.findViewById(ViewIds.cs_menu_red_dot);
    menuButton.setOnClickListener(new SafeClickListener() {
      @Override
      public void doClick(View v) {
        // The click reports a breadcrumb with 1 and an empty label, after asking for the menu.
        openMenu(CsContainerMenuPresenter.this);
        ConversationTracker.reportCrumbs(containerFragment.getPageName2(), 1, "");
      }
    });
  }

  @Override
  public void onBind() {
    super.onBind();
    // Hidden until a fetch returns at least one menu group.
    menuButton.setVisibility(View.INVISIBLE);
    // throttleLast emits the last resume in each 200 ms window, so several quick resumes lead to
    // one fetch.
    bind(containerFragment.lifecycle().filter(this::isResumedPageSelect)
      .throttleLast(200, TimeUnit.MILLISECONDS)
      .observeOn(SchedulerHolder.MAIN_THREAD)
      .subscribe(this::onResumeLifecycle));
  }

  public final void fetchMenuConfig() {
    bind(((MessageApi) ProviderRegistry.getProvider(1785634953)).getMsgMenuGroups().map(new ResponseConsumer<>())
      .subscribe(this::onMenuConfigLoaded, CsContainerMenuPresenter::onMenuConfigError));
  }

  /**
   * Each group becomes a header item built from its name and true, followed by its sub bars; e.g.
   * group A with a1 and a2 plus group B with none gives [A, a1, a2, B]. The red dot shows if any
   * item wants one, checked until the first match. Empty input hides the button and leaves
   * menuItems and the red dot as they were.
   */
  public final void updateMenuItems(List<MsgMenuGroup> menus) {
    if (CollectionUtils2.isEmpty(menus)) {
      menuButton.setVisibility(View.INVISIBLE);
      return;
    }

    menuButton.setVisibility(View.VISIBLE);
    if (menuItems == null) {
      menuItems = new ArrayList<>();
    } else {
      menuItems.clear();
    }
    for (MsgMenuGroup menu : menus) {
      menuItems.add(new MenuItem(menu.mName, true));
      if (!CollectionUtils2.isEmpty(menu.mSubBars)) {
        menuItems.addAll(menu.mSubBars);
      }
    }
    for (MenuItem item : menuItems) {
      if (item.isShowRedDot()) {
        redDotView.setVisibility(View.VISIBLE);
        return;
      }
    }

    redDotView.setVisibility(View.GONE);
  }

  public final void handleMenuItemAction(@NonNull MenuItem item) {
    // type 2 with request id 301 marks all notifications as read instead of opening a link
    if (item.getType() == 2 && item.getRequestId() == 301) {
      String body = GsonProvider.GSON.toJson(new ReadAllNotificationRequest());
      bind(((MessageApi) ProviderRegistry.getProvider(1785634953)).markAllMessagesRead(body).map(new ResponseConsumer<>())
        .subscribeOn(SchedulerHolder.MAIN_THREAD)
        .subscribe(CsContainerMenuPresenter::onReadAllSuccess, CsContainerMenuPresenter::onReadAllError));
    } else {
      UrlRouter.openUrl(item.getActionUrl());
    }
    // The breadcrumb is reported for both branches, with 0 and the item's label.
    ConversationTracker.reportCrumbs(containerFragment.getPageTag(), 0, item.getLabel());
  }

  public final void showMenu() {
    if (CollectionUtils2.isEmpty(menuItems)) {
      return;
    }

    new BottomMenuWindow(getActivity(), menuItems, menuItemClickListener).showAtBottom(getActivity());
  }

  public static void openMenu(CsContainerMenuPresenter element) {
    element.showMenu();
  }

  /**
   * Field listener so BottomMenuWindow can call back into onMenuItemClick.
   */
  public BottomMenuWindow.OnItemClickListener menuItemClickListener = this::onMenuItemClick;
}
