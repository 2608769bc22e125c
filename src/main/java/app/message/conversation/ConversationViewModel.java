/*
 * Pairs a PageList with a PublishSubject that carries LoadState2 snapshots, plus nullable slots
 * for a page-list listener and the last state. A PublishSubject hands subscribers only the items
 * emitted after they subscribe. A late subscriber can therefore see an earlier state only through
 * lastState, if a caller stores it there.
 */
package app.message.conversation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pagelist.PageList;
import app.pagelist.PageListListener;

import io.reactivex.subjects.PublishSubject;

public final class ConversationViewModel {
  public final PageList pageList;
  @NonNull
  public final PublishSubject<ConversationViewModel.LoadState2> stateSubject;
  @Nullable
  public PageListListener pageInfo;

  @Nullable
  public LoadState2 lastState;

  public ConversationViewModel(@NonNull PageList pageList) {
    this.pageList = pageList;
    stateSubject = PublishSubject.create();
  }

  /**
   * Inner, not static: each instance needs an enclosing ConversationViewModel and is created as
   * viewModel.new LoadState2().
   */
  public class LoadState2 {
    public boolean loading;
    public boolean refreshing;
    @Nullable public Throwable error;
    public boolean hasMore;
    public ConversationViewModel owner;
  }
}
