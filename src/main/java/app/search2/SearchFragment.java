/*
 * Search page shown as a MonitoredPage. onCreateView inflates the page layout and binds the
 * RecyclerView and RefreshLayout fields, and onViewCreated then configures them. onViewCreated
 * also builds a PresenterV2 holding a MessageSearchPresenter, calls i with the root view and then
 * g with a Placeholder, and logs the page view. onDestroyView destroys that presenter. The order
 * matters because onViewCreated reads fields that are only set inside onCreateView.
 */
package app.search2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.message.search.MessageSearchPresenter;
import com.kuaishou.merchant.message.search.MsgSearchLogger;
import com.kwai.library.widget.refresh.RefreshLayout;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.config3.ResIds;
import app.config3.ViewIds;
import app.config3.LayoutIds;

import app.resource2.ResourceUtils;

import app.util.ViewBinder;

import inflater.ViewInflater;

import utils.ScreenUtils;

import ui.page.MonitoredPage;

import lifecycle.ActivityLifecycleListener;

import org.jetbrains.annotations.NotNull;

public class SearchFragment extends MonitoredPage implements ActivityLifecycleListener {

    public View rootView;
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    public PresenterV2 presenter;

    /**
     * An empty Bundle is attached so that getArguments returns a non-null value for this fragment.
     */
    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void bindViews(View view) {
        // Both fields stay null until this runs, and onViewCreated dereferences them without
        // checking.
        recyclerView = ViewBinder.findView(view, ViewIds.recyclerView);
        refreshLayout = ViewBinder.findView(view, ViewIds.refreshLayout);
    }


    @Override
    public String getPageName() {
        return ResourceUtils.getString(ResIds.searchPageName);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = ViewInflater.inflateFrom(inflater, LayoutIds.searchFragment, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The soft keyboard is hidden each time a scroll comes to rest, not while the list
                // is still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ScreenUtils.hideSoftInput(getActivity());
                }
            }
        });
        // Pull-to-refresh is turned off, so the RefreshLayout never starts a refresh gesture on
        // this page.
        refreshLayout.setEnabled(false);

        presenter = new PresenterV2();
        presenter.add(new MessageSearchPresenter());
        // The root view is passed to i before the Placeholder instance is passed to g, in that
        // order.
        presenter.i(view);
        presenter.g(new Placeholder());

        MsgSearchLogger.logSearchPage();
    }

    @Override
    public void onDestroyView() {
        // The null check and reset stop a second destroy call, and a later onViewCreated builds a
        // fresh presenter.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean isMainFragment() {
        return true;
    }

    @Override
    public String getPageName2() {
        return "MERCHANT_MESSAGE_SEARCH";
    }

    /**
     * Has no members; the only use shown is a new instance handed to presenter.g.
     */
    public static class Placeholder {

    }
}
