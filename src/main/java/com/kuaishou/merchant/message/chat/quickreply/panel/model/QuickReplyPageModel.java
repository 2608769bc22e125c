/*
 * Holds the quick reply groups and keeps the tab and pager adapters in step with them.
 * requestGroups fetches the groups through QuickReplyApi from ProviderRegistry. On success,
 * setGroups stores the list, refreshes the pager, and rebuilds the tab titles; on failure only the
 * error message is logged. Adapters must be set before the response arrives, or they are not
 * refreshed by it.
 */
package com.kuaishou.merchant.message.chat.quickreply.panel.model;

import ui.quickreply.QuickReplyPagerAdapter;

import com.kuaishou.merchant.message.chat.quickreply.panel.adapter.QuickReplyBottomTabAdapter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.registry.ProviderRegistry;

import util.CollectionUtils2;

import logging.ErrorLogger;

import api.QuickReplyApi;

import java.util.ArrayList;
import java.util.List;

public final class QuickReplyPageModel {
  public static final String TAG = "QuickReplyPageModelProvider";
  // 分组及其话术
  public List<QuickReplyGroup> groups;

  public QuickReplyBottomTabAdapter tabAdapter;
  public QuickReplyPagerAdapter pagerAdapter;

  public int getGroupCount() {
    Object result = PatchProxy.apply(null, this, QuickReplyPageModel.class, "4");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // A null or empty list both count as zero groups.
    return CollectionUtils2.isEmpty(groups) ? 0 : groups.size();
  }

  public QuickReplyGroup getGroup(int index) {
    if (PatchProxy.isSupport(QuickReplyPageModel.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, QuickReplyPageModel.class, "3");
      if (result != PatchProxyResult.class) {
        return (QuickReplyGroup) result;
      }
    }
    // An index outside the list, or a missing list, yields null rather than throwing.
    if (!CollectionUtils2.isEmpty(groups)
        && index >= 0 && index < groups.size()) {
      return groups.get(index);
    }
    return null;
  }

  // 获取标签页名称列表
  public List<String> getTabNames() {
    Object result = PatchProxy.apply(null, this, QuickReplyPageModel.class, "2");
    if (result != PatchProxyResult.class) {
      return (List<String>) result;
    }
    List<String> tabNames = new ArrayList<>();
    // The leading empty title shifts every group one tab to the right: with groups A and B the
    // titles are "", A, B, so tab 2 is group index 1.
    tabNames.add("");
    if (CollectionUtils2.isEmpty(groups)) {
      return tabNames;
    }

    for (QuickReplyGroup group : groups) {
      // A group with a null name adds a null title, which the tab adapter shows as an empty tab.
      tabNames.add(group.mGroupName);
    }

    return tabNames;
  }

  // 加载快捷话术
  public void requestGroups(boolean fetchLatest) {
    if (PatchProxy.isSupport(QuickReplyPageModel.class)
        && PatchProxy.applyVoidOneRefs(fetchLatest, this, QuickReplyPageModel.class, "1")) {
      return;
    }
    ((QuickReplyApi) ProviderRegistry.get(-1062268846))
        .getQuickReplyGroups(fetchLatest)
        .subscribe(groups -> setGroups(groups), throwable -> logError(throwable));
  }

  public static void logError(Throwable throwable) throws Exception {
    ErrorLogger.error(TAG, throwable.getMessage());
  }

  private void setGroups(List groups) throws Exception {
    // Stores the received list itself, with no copy and no element type check.
    this.groups = groups;
    if (pagerAdapter != null) {
      pagerAdapter.notifyDataSetChanged();
    }
    if (tabAdapter != null) {
      tabAdapter.updateTabs(getTabNames());
    }
  }

  public void setTabAdapter(QuickReplyBottomTabAdapter tabAdapter) {
    this.tabAdapter = tabAdapter;
  }

  public void setPagerAdapter(QuickReplyPagerAdapter pagerAdapter) {
    this.pagerAdapter = pagerAdapter;
  }
}
