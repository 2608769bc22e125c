/*
 * Connects a pull-to-refresh layout to a RefreshController and keeps the layout's spinning
 * indicator in step with refreshes. A pull goes through NetworkRefreshListener, which checks
 * connectivity and starts the refresh via refreshGate or the controller. refreshListener is
 * registered on the controller in Y(); it turns the indicator on at start and off on success or
 * failure. D() must run before Y() because both listeners use the layout and adapter it sets, and
 * a0() or c0() removes the controller listener again.
 */
package ixvifen;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import refresh.RefreshController;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.core.mvp.recycler.component.RefreshListener;
import com.kuaishou.merchant.core.mvp.toast.ExceptionToaster;
import com.kwai.library.widget.refresh.RefreshLayout;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import network.NetworkUtils2;

import merchant2.TimeTextResIds;

/**
 * Control the very basic behaviors of a list that could consume a refresher.
 *
 */
public class RefreshPresenter extends PresenterV2 {
    public final RefreshController refreshController;

    /**
     * Optional replacement for calling refreshController.refresh(true) when the user pulls.
     */
    @Nullable
    public RefreshGate refreshGate;

    /**
     * Optional rule for showing the indicator at refresh start; when it is null, the adapter's
     * emptiness and refreshWhenEmpty decide.
     */
    @Nullable
    public RefreshCondition refreshCondition;

    public final boolean enabled;

    public final boolean refreshWhenEmpty;

    public RecyclerAdapter<?> adapter;
    public RefreshLayout refreshLayout;

    public final RefreshListener refreshListener = new RefreshListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onRefreshStart() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            // With no condition, a non-empty adapter always shows the indicator, and an empty one
            // shows it only if refreshWhenEmpty is set.
            if (refreshCondition != null) {
                if (refreshCondition.shouldRefresh()) {
                    refreshLayout.setRefreshing(true);
                }
            } else {
                if (!adapter.isEmpty()) {
                    refreshLayout.setRefreshing(true);
                } else if (refreshWhenEmpty) {
                    refreshLayout.setRefreshing(true);
                }
            }
        }

        @Override
        public void onRefreshSuccess() {
            if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                return;
            }
            // Success and failure both just stop the indicator; the error is not surfaced here.
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onRefreshFail(Throwable e) {
            if (PatchProxy.applyVoidOneRefs(e, this, getClass(), "3")) {
                return;
            }
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * Create a data refresh controlling for a very common list
     *
     * @param refreshController the refresher used to execute refresh
     * @param enabled           whether this refresher could be manually triggered
     * @param refreshWhenEmpty  whether the refreshing indicator is shown when the adapter is empty
     */
    public RefreshPresenter(
            RefreshController refreshController,
            boolean enabled,
            boolean refreshWhenEmpty
    ) {
        this.refreshController = refreshController;
        this.enabled = enabled;
        this.refreshWhenEmpty = refreshWhenEmpty;
    }

    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, RefreshPresenter.class, "1")) {
            return;
        }
        refreshLayout = J(RefreshLayout.class);
        adapter = (RecyclerAdapter<?>) K("ADAPTER");
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, RefreshPresenter.class, "3")) {
            return;
        }
        super.Y();
        // The enabled flag only decides whether the layout accepts pulls; refreshListener is
        // registered on the controller either way.
        refreshLayout.setEnabled(enabled);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setOnRefreshListener(new NetworkRefreshListener());
        refreshController.addListener(refreshListener);
    }

    @Override
    public void a0() {
        if (PatchProxy.applyVoid(null, this, RefreshPresenter.class, "2")) {
            return;
        }
        refreshController.removeListener(refreshListener);
        super.a0();
    }

    @Override
    public void c0() {
        if (PatchProxy.applyVoid(null, this, RefreshPresenter.class, "4")) {
            return;
        }
        // Clearing the pull listener here, unlike in a0(), stops pulls from reaching this
        // presenter after c0().
        refreshLayout.setOnRefreshListener(null);
        refreshController.removeListener(refreshListener);
        super.c0();
    }

    /**
     * Judges whether the refreshing indicator is shown when a refresh starts.
     */
    public interface RefreshCondition {
        boolean shouldRefresh();
    }

    /**
     * Executes a manual refresh; returns whether the refresh was started.
     */
    public interface RefreshGate {
        /**
         * A false result makes onRefresh hide the indicator immediately.
         */
        boolean allowRefresh(RefreshController refreshController);
    }

    public class NetworkRefreshListener implements RefreshLayout.OnRefreshListener {

        public NetworkRefreshListener() {}

        @SuppressLint("CheckResult")
        @Override
        public void onRefresh() {
            if (PatchProxy.applyVoid(null, this, NetworkRefreshListener.class, "1")) {
                return;
            }
            // Without a connection, an alert is shown, the indicator is stopped and no refresh is
            // attempted.
            if (!NetworkUtils2.isNetworkConnected(App.Companion.getInstance().getApplication().getApplicationContext())) {
                new ExceptionToaster("RefreshLayoutViewP")
                        .showResourceAlert(TimeTextResIds.noNetworkText, "NoNetwork");
                refreshLayout.setRefreshing(false);
                return;
            }
            // refreshSucceed holds the negated result, so it is true when the gate or controller
            // returned false, and the indicator is then hidden at once. A true result leaves the
            // indicator running for refreshListener's success or failure callback to clear.
            boolean refreshSucceed;
            if (RefreshPresenter.this.refreshGate != null) {
                refreshSucceed = !RefreshPresenter.this.refreshGate.allowRefresh(refreshController);
            } else {
                refreshSucceed = !RefreshPresenter.this.refreshController.refresh(true);
            }
            if (refreshSucceed) {
                refreshLayout.setRefreshing(false);
            }
        }
    }
}
