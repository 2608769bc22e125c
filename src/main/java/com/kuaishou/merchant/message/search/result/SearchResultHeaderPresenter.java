/*
 * Shows a search-result header. inject reads the search word stored under a name, bindViews finds
 * the back button and title view in the root view, and onBind writes the word into a formatted
 * title. Tapping back finishes the host activity. onBind relies on bindViews having already set
 * titleView.
 */
package com.kuaishou.merchant.message.search.result;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import res.ChatStrings;
import res.ResIds;

import app.ui.ViewBinder;

import resource.ResourceUtils;

public class SearchResultHeaderPresenter extends PresenterV2 {

    public ImageButton backButton;
    public TextView titleView;
    public String searchWord;

    @Override
    public void bindViews(View rootView) {
        // When the patch proxy reports it handled the call, the method returns without running its
        // own body. inject and onBind follow the same pattern with their own keys.
        if (PatchProxy.applyVoidOneRefs(rootView, this, SearchResultHeaderPresenter.class, "2")) {
            return;
        }
        super.bindViews(rootView);
        backButton = (ImageButton) ViewBinder.findView(rootView, ResIds.back_button);
        // The click handler is attached once, when the views are bound.
        backButton.setOnClickListener(this::onBackClicked);
        titleView = (TextView) ViewBinder.findView(rootView, ResIds.title_text);
    }

    @Override
    public void inject() {
        if (PatchProxy.applyVoid(null, this, SearchResultHeaderPresenter.class, "1")) {
            return;
        }
        // 获取搜索的关键字
        searchWord = (String) injectByName("MESSAGE_SEARCH_WORD");

    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, SearchResultHeaderPresenter.class, "3")) {
            return;
        }
        super.onBind();
        // The injected search word is passed as the argument of the title format string.
        titleView.setText(ResourceUtils.formatString(ChatStrings.search_result_title_format, searchWord));
    }

    private void onBackClicked(View v) {
        // Finishes the whole activity hosting this header, not just the header view.
        getActivity().finish();
    }

}
