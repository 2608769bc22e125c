/*
 * Fills the result page header. doInject takes the keyword from the MESSAGE_SEARCH_WORD tag,
 * doBindView finds the back button and title and makes back finish the activity, and onBind shows
 * the keyword in the formatted title.
 */
package com.kuaishou.merchant.message.search.result;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.util.ViewBinder;

import app.config3.ResIds;
import app.config3.ViewIds;

import app.resource2.ResourceUtils;

public class SearchResultPresenter extends PresenterV2 {

    public ImageButton backButton;
    public TextView titleView;

    public String keyword;

    @Override
    public void doInject() {
        if (PatchProxy.applyVoid(null, this, SearchResultPresenter.class, "1")) {
            return;
        }

        // The value comes from the TaggedValue that SearchResultFragment adds in getCallerContext,
        // cast to String.
        keyword = (String) inject("MESSAGE_SEARCH_WORD");
    }

    @Override
    public void doBindView(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, SearchResultPresenter.class, "2")) {
            return;
        }

        super.doBindView(view);
        backButton = (ImageButton) ViewBinder.findView(view, ViewIds.backButton);
        backButton.setOnClickListener(v -> onBackClicked(v));
        titleView = (TextView) ViewBinder.findView(view, ViewIds.titleText);
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, SearchResultPresenter.class, "3")) {
            return;
        }

        super.onBind();
        // Formats ResIds.searchResultTitle with the keyword, so the title follows whatever keyword
        // the result page was opened with.
        titleView.setText(ResourceUtils.formatString(ResIds.searchResultTitle, keyword));
    }

    private void onBackClicked(View v) {
        getActivity().finish();
    }
}
