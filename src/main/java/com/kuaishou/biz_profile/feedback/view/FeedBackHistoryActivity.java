/*
 * Lists the user's earlier feedback from the original flow in a vertical RecyclerView with
 * dividers, driven by FeedbackHistoryViewModel. The adapter renders the view model's items list. A
 * click maps its position back into historyList and opens FeedBackDetailActivity with that bean as
 * a serializable extra.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.resource.ids.BR;
import ids.DrawableIds;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBean;
import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter;
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.velbeno.gifshow.widget.KwaiActionBar;

import app.feedback.FeedBackItemDecoration;

import feedback.FeedbackHistoryViewModel;
import feedback.FeedbackSummary;

import mvvm.PictureController;

import profile.binding.AbstractFeedbackListBinding;

import recycler.ItemListAdapter;

import java.util.List;

public class FeedBackHistoryActivity extends MerchantBaseVMActivity<AbstractFeedbackListBinding> {
  public FeedbackHistoryViewModel mFeedBackHistoryViewModel;
  public KwaiActionBar mActionBar;

  @Override
  public int getLayoutId() {
    return LayoutIds.activity_feedback_history;
  }

  @Override
  public PictureController getDataBindingBuilder() {
    // Binds mFeedBackHistoryViewModel as it is at call time, so it is null before initViewModel
    // runs.
    return new PictureController()
      .addVariable(BR.viewModel, this.mFeedBackHistoryViewModel);
  }

  @Override
  public void initViewModel() {
    this.mFeedBackHistoryViewModel = getActivityScopeViewModel(FeedbackHistoryViewModel.class);
    mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false));
    FeedBackItemDecoration itemDecoration = new FeedBackItemDecoration(this);
    itemDecoration.setDividerWithScale(getDrawable(DrawableIds.divider), 3);
    mBinding.recyclerView.addItemDecoration(itemDecoration);
    BaseVMRecyclerAdapter adapter;
    // The adapter shows items while clicks resolve against historyList, so both lists must keep
    // the same order and length for a position to reach the right entry.
    adapter = new ItemListAdapter(mFeedBackHistoryViewModel.items);

    BaseVMRecyclerAdapter.OnItemClickListener onItemClickListener = (BaseVMRecyclerAdapter.OnItemClickListener<FeedbackSummary>) (feedbackSummary, i) -> {
      this.onItemClick(feedbackSummary, i);
    };
    adapter.setOnItemClickListener(onItemClickListener);
    mBinding.recyclerView.setAdapter(adapter);
  }

  /**
   * The position indexes historyList, not the clicked summary. A null list, or a position at or
   * past its size, is ignored: with two entries, position 2 opens nothing.
   */
  private void onItemClick(FeedbackSummary summary, int position) {
    List<FeedBackListBean> feedBackList = mFeedBackHistoryViewModel.historyList.getValue();
    if (feedBackList != null && position < feedBackList.size()) {
      Intent intent = new Intent(this, FeedBackDetailActivity.class);
      // Passed under the detail page's own key, so FeedBackDetailActivity reads it back with
      // FEEDBACK_DATA.
      intent.putExtra(FeedBackDetailActivity.FEEDBACK_DATA, feedBackList.get(position));
      startActivity(intent);
    }
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActionBar = (KwaiActionBar) findViewById(ViewIds.action_bar);
    mActionBar.setTitle(StringRes2.my_feedback);
  }

  @Override
  public String getPageName() {
    return "FEEDBACK_HISTORY_PAGE";
  }


}
