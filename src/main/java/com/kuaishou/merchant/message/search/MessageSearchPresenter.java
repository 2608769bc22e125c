/*
 * Drives the live search box on the message search page. doBindView finds the views and wires the
 * clear, cancel and text-change listeners, and onBind installs the list adapter and opens the
 * keyboard. Each text change drops any pending search and, for non-blank text, posts MSG_SEARCH
 * with a 300 ms delay, so a request fires only after typing pauses. searchUsers keeps the way to
 * dispose its request in searchCancel and rebuilds the rows in updateList. onDestroy drops pending
 * messages and disposes the last request.
 */
package com.kuaishou.merchant.message.search;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.message.network.response.CommonResponse;
import com.kuaishou.merchant.message.search.entity.SearchItem;
import com.kuaishou.merchant.message.search.entity.SearchResponse;
import com.kwai.library.widget.refresh.RefreshLayout;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.retrofit.consumer.ResponseConsumer;

import app.util.ViewBinder;

import utils.CollectionUtils;
import utils.ScreenUtils;

import app.config3.ResIds;
import app.config3.ViewIds;

import app.registry.ProviderRegistry;

import app.search2.SearchAdapter;

import merchant.message.api.MessageApi;

import log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class MessageSearchPresenter extends PresenterV2 {
    public static final String TAG = "MessageSearchPresenter";
    public static final int MSG_SEARCH = 1;

    public EditText searchEditText;
    public RecyclerView resultRecyclerView;
    public RefreshLayout refreshLayout;
    public View clearButton;
    public SearchAdapter adapter;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the presenter; handleMessage ignores msg.what and treats every message as a search request.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                return;
            }

            // The text is read when the message fires rather than when it was posted, so the
            // search uses what the box holds after the pause; blank text skips the request.
            final String searchString = String.valueOf(searchEditText.getText()).trim();
            if (!TextUtils.isEmpty(searchString)) {
                triggerSearch(MessageSearchPresenter.this,
                        String.valueOf(searchEditText.getText()));
            }
        }
    };

    public List<String> searchHistory = new ArrayList<>();

    /**
     * Disposes the most recent search request; searchUsers sets it and runs the old one before
     * starting a new request, and onDestroy runs it too.
     */
    private Runnable searchCancel;

    @Override
    public void doBindView(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, MessageSearchPresenter.class, "1")) {
            return;
        }

        super.doBindView(view);
        resultRecyclerView = (RecyclerView) ViewBinder.findView(view, ViewIds.searchRecyclerView);
        searchEditText = (EditText) ViewBinder.findView(view, ViewIds.searchEditText);
        refreshLayout = (RefreshLayout) ViewBinder.findView(view, ViewIds.refreshLayout);
        clearButton = ViewBinder.findView(view, ViewIds.clearButton);
        ViewBinder.bindClickListener(view, v -> onClearClicked(v), ViewIds.clearButton);
        ViewBinder.bindClickListener(view, v -> onBackClicked(v), ViewIds.cancelButton);
        ViewBinder.bindTextWatcher(view, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.applyVoidOneRefs(s, this, getClass(), "1")) {
                    return;
                }

                onSearchTextChanged(s);
            }
        }, ViewIds.searchEditText);
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, MessageSearchPresenter.class, "2")) {
            return;
        }

        super.onBind();
        LinearLayoutManager rv_layout_manager = new LinearLayoutManager(getContext());
        resultRecyclerView.setLayoutManager(rv_layout_manager);
        adapter = new SearchAdapter();
        resultRecyclerView.setAdapter(adapter);
        searchEditText.requestFocus();
        ScreenUtils.showSoftInput(getContext(), searchEditText, true);

        searchEditText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
    }

    @Override
    public void onUnbind() {
        if (PatchProxy.applyVoid(null, this, MessageSearchPresenter.class, "8")) {
            return;
        }

        super.onUnbind();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, MessageSearchPresenter.class, "7")) {
            return;
        }

        // Passing null removes every pending MSG_SEARCH and any posted clear runnable, so no
        // search or adapter change runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (searchCancel != null) {
            searchCancel.run();
            searchCancel = null;
        }
        super.onDestroy();
    }

    public void onSearchTextChanged(Editable s) {
        if (PatchProxy.applyVoidOneRefs(s, this, MessageSearchPresenter.class, "5")) {
            return;
        }

        // Each keystroke restarts the delay: typing a then b within 300 ms removes the message
        // posted for a, and only the one posted for ab fires, 300 ms after the last key.
        if (handler.hasMessages(MSG_SEARCH)) {
            handler.removeMessages(MSG_SEARCH);
        }
        final String searchString = s.toString().trim();
        // Whitespace-only input counts as empty: the list is cleared and hidden and the clear
        // button goes invisible instead of searching.
        if (TextUtils.isEmpty(searchString)) {
            searchEditText.setHint(ResIds.searchHint);
            // RecyclerView does not allow adapter changes while it computes layout, so in that
            // case the clear is posted to the handler and runs on a later pass.
            if (resultRecyclerView.isComputingLayout()) {
                handler.post(() -> {
                    clearAdapter();
                });
            } else {
                adapter.clear();
            }

            ScreenUtils.setVisibility(clearButton, View.INVISIBLE, true);
            refreshLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            ScreenUtils.setVisibility(clearButton, View.VISIBLE, true);
            handler.sendEmptyMessageDelayed(MSG_SEARCH, 300);
        }
    }

    private void onClearClicked(View v) {
        clearInput();
    }

    private void onBackClicked(View v) {
        finishSearch();
    }

    private static SearchResponse extractResponse(CommonResponse resp) throws Exception {
        return resp == null ? null : (SearchResponse) resp.mData;
    }

    private static void logError(Throwable throwable) throws Exception {
        ErrorLogger.error(TAG, throwable.getMessage());
    }

    /**
     * Builds the rows: a USER_LABEL header with the total and keyword, then one USER row per user
     * with isLast only on the final one. With two users and total 5 the list is header, user one
     * (isLast false), user two (isLast true). A null response or empty user list gives one
     * USER_EMPTY row with total 0.
     */
    private void updateList(String searchString, SearchResponse response) throws Exception {
        List<SearchItem> items = new ArrayList<>();
        if (response != null && !CollectionUtils.isEmpty(response.mTargetUsers)) {
            resultRecyclerView.setVisibility(View.VISIBLE);
            items.add(new SearchItem(SearchItem.Type.USER_LABEL, response.mTotal, searchString));
            final int size = response.mTargetUsers.size();
            for (int i = 0; i < size; i++) {
                SearchItem item;
                if (i == size - 1) {
                    item = new SearchItem(SearchItem.Type.USER, response.mTotal, response.mTargetUsers.get(i), true, searchString);
                } else {
                    item = new SearchItem(SearchItem.Type.USER, response.mTotal, response.mTargetUsers.get(i), false, searchString);
                }

                items.add(item);
            }

            adapter.setList(items);
        } else {
            items.add(new SearchItem(SearchItem.Type.USER_EMPTY, 0, searchString));
            adapter.setList(items);
        }

        adapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    public final void searchUsers(String searchString) {
        if (PatchProxy.applyVoidOneRefs(searchString, this, MessageSearchPresenter.class, "6")) {
            return;
        }

        MessageApi messageApi = (MessageApi) ProviderRegistry.getProvider(1785634953);
        // Disposing the previous request first keeps an older, slower response from overwriting
        // the rows of a newer query.
        if (searchCancel != null) {
            searchCancel.run();
        }
        // Passes 3 and a null cursor, where the result page passes 10 and a paging cursor. The
        // method reference binds dispose of this subscription, and errors are only logged, leaving
        // the current rows in place.
        searchCancel = messageApi.searchSessions(searchString, 3, null)
                .map(new ResponseConsumer<>())
                .map(resp -> extractResponse(resp))
                .subscribe(searchResponse -> updateList(searchString, searchResponse), error -> logError(error))::dispose;
    }

    private void clearAdapter() {
        adapter.clear();
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            ScreenUtils.hideSoftInput(getContext(), searchEditText.getWindowToken());
        }
    }

    /**
     * Logs the current text with function 1, which is ClickType.CANCEL, then finishes the hosting
     * activity when one is attached.
     */
    public void finishSearch() {
        if (PatchProxy.applyVoid(null, this, MessageSearchPresenter.class, "3")) {
            return;
        }

        // 关闭页面
        MsgSearchLogger.logSearchFunction(String.valueOf(searchEditText.getText()), 1);

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * @brief 清空内容
     */
    public void clearInput() {
        if (PatchProxy.applyVoid(null, this, MessageSearchPresenter.class, "4")) {
            return;
        }

        // Logged as function 2, ClickType.CLEAR, with the text as it was before clearing; setting
        // empty text then goes through the bound text watcher and its empty-input branch.
        MsgSearchLogger.logSearchFunction(String.valueOf(searchEditText.getText()), 2);
        if (searchEditText != null) {
            searchEditText.setText("");
        }
    }

    public static void triggerSearch(MessageSearchPresenter self, String searchString) {
        self.searchUsers(searchString);
    }
}
