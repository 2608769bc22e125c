/*
 * Base data-binding class that exposes the list's RecyclerView as a final field and holds a
 * bindable feedback-history view model, which each concrete subclass must accept through
 * setViewModel.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import feedback.FeedbackHistoryViewModel;

public abstract class AbstractFeedbackListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public FeedbackHistoryViewModel mViewModel;

  public AbstractFeedbackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    // The RecyclerView comes from the subclass's mapped view array, and the superclass keeps the
    // root view and the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable FeedbackHistoryViewModel viewModel);
}
