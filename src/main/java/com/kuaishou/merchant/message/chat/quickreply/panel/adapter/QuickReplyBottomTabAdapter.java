/*
 * Adapts a list of group titles into a row of tappable text tabs for the quick reply panel.
 * onBindViewHolder marks the tab at selectedIndex with a bold font and the selected background.
 * Each holder reports taps by layout position to the listener it was given when created.
 * setSelectedIndex and updateTabs both rebind every row, so only one tab looks selected at a time.
 */
package com.kuaishou.merchant.message.chat.quickreply.panel.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.ColorRes2;
import app.config3.DrawableRes;
import app.config3.LayoutIds;
import app.config3.ViewIds;
import app.util.ViewBinder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

/**
 * 快捷回复面板的底部导航栏适配器
 */
public class QuickReplyBottomTabAdapter extends RecyclerView.Adapter<QuickReplyBottomTabAdapter.TabViewHolder> {
  /**
   * Receives the adapter position of a tapped tab, so index 0 is the empty placeholder tab.
   */
  public interface OnTabClickListener {
    void onTabClick(int position);
  }
  public List<String> tabNames;  // 分组标题
  public int selectedIndex = 1;  // 当前选中的tab索引,0位置是占位的空字符串,所以默认为1
  public OnTabClickListener onTabClickListener;

  public QuickReplyBottomTabAdapter(List<String> tabNames) {
    this.tabNames = tabNames;
  }

  @Override
  @NonNull
  public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(QuickReplyBottomTabAdapter.class)) {
      Object result = PatchProxy.applyTwoRefs(parent, viewType, this, QuickReplyBottomTabAdapter.class, "1");
      if (result != PatchProxyResult.class) {
        return (TabViewHolder) result;
      }
    }
    View itemView = LayoutInflater
        .from(parent.getContext())
        .inflate(LayoutIds.quickReplyBottomTabItem, parent, false);
    // The listener is captured here, so setOnTabClickListener must be called before holders are
    // created or those holders never report clicks.
    return new TabViewHolder(itemView, onTabClickListener);
  }

  @Override
  public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
    if (PatchProxy.isSupport(QuickReplyBottomTabAdapter.class)
        && PatchProxy.applyVoidTwoRefs(holder, position, this, QuickReplyBottomTabAdapter.class, "2")) {
      return;
    }
    // Selection is an exact match of position and selectedIndex; an index outside 0..size-1 leaves
    // every tab unselected.
    holder.bind(tabNames.get(position), position == selectedIndex);
  }

  public void updateTabs(List<String> tabNames) {
    if (PatchProxy.applyVoidOneRefs(tabNames, this, QuickReplyBottomTabAdapter.class, "5")) {
      return;
    }
    // Copies into the list held since construction, so that list must be mutable; the argument
    // must also be a different list, since clear runs before addAll and would empty it first.
    this.tabNames.clear();
    this.tabNames.addAll(tabNames);
    notifyDataSetChanged();
  }

  public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
    this.onTabClickListener = onTabClickListener;
  }

  public void setSelectedIndex(int selectedIndex) {
    if (PatchProxy.isSupport(QuickReplyBottomTabAdapter.class)
        && PatchProxy.applyVoidOneRefs(selectedIndex, this, QuickReplyBottomTabAdapter.class, "4")) {
      return;
    }
    this.selectedIndex = selectedIndex;
    // A full refresh is needed because both the old and the new selected rows must be rebound to
    // move the highlight.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    Object result = PatchProxy.apply(null, this, QuickReplyBottomTabAdapter.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // A null list gives zero rows instead of throwing.
    return tabNames != null ? tabNames.size() : 0;
  }

  public static class TabViewHolder extends RecyclerView.ViewHolder {
    public TextView tabText;
    public TabViewHolder(@NonNull View itemView, OnTabClickListener onTabClickListener) {
      super(itemView);
      this.tabText = (TextView) ViewBinder.findView(itemView, ViewIds.tabText);
      itemView.setOnClickListener(v -> {
        onItemClick(onTabClickListener, v);
      });
    }

    private void onItemClick(OnTabClickListener onTabClickListener, View v) {
      if (onTabClickListener != null) {
        // getLayoutPosition gives the row as currently drawn, so a tap maps to the tab the user
        // saw even while an update is pending.
        onTabClickListener.onTabClick(getLayoutPosition());
      }
    }

    public void bind(String tabName, boolean selected) {
      if (PatchProxy.isSupport(TabViewHolder.class)
          && PatchProxy.applyVoidTwoRefs(tabName, selected, this, TabViewHolder.class, "1")) {
        return;
      }
      // The empty placeholder tab gets its own drawable; other tabs clear the background so a
      // recycled holder does not keep it.
      if (TextUtils.isEmpty(tabName)) {
        tabText.setBackgroundResource(DrawableRes.emptyTabBackground);
      } else {
        tabText.setBackground(null);
      }
      tabText.setText(tabName);
      itemView.setBackgroundResource(selected ? ColorRes2.tabSelectedBackground : ColorRes2.tabNormalBackground);
      tabText.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
  }
}
