// Chat list state helper (outside code): tracks whether older messages are loading and whether more may be loaded.
package tips;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;

import app.loading.PageStateView;

public class MsgChatAdapterHelper implements PageStateView {

    @Nullable
    protected final RecyclerFragment<?> fragment;
    private boolean loading;
    private boolean loadMoreEnabled = true;

    public MsgChatAdapterHelper(@Nullable RecyclerFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showLoading() {
        loading = true;
    }

    @Override
    public void hideLoading() {
        loading = false;
    }

    @Override
    public void showContent() {
        loading = false;
    }

    @Override
    public void showEmpty() {
        loading = false;
    }

    @Override
    public void showError(boolean isHideError, Throwable throwable) {
        loading = false;
    }

    @Override
    public void showRetry() {
        loading = false;
    }

    @Override
    public void showNetworkError() {
        loading = false;
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /** After a jump to an older message the pages around it may load again. */
    public void onJumpToMessage() {
        loadMoreEnabled = true;
    }

    /** A page arrived, so loading has ended. */
    public void onMessagesUpdated() {
        loading = false;
    }
}
