/*
 * Binds the input bar's four views in N. In Y, it makes the left and right views visible and
 * subscribes to the input field's text changes, so each change sets the clear view's visibility.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;

import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import app.config3.ViewIds;
import app.rx.TextChanges;
import app.util.ViewBinder;

public class MsgInputBarPresenter extends PresenterV2 {
    public View leftView;
    public View rightView;
    public EditText inputView;
    public View clearView;

    @Override
    public void N(View view) {
        super.N(view);
        rightView = ViewBinder.findView(view, ViewIds.right_view);
        leftView = ViewBinder.findView(view, ViewIds.left_view);
        // The view under input_view is cast to EditText, so it must be one, or the cast throws
        // here.
        inputView = (EditText) ViewBinder.findView(view, ViewIds.input_view);
        clearView = ViewBinder.findView(view, ViewIds.clear_view);
    }

    @Override
    @SuppressLint("RxJavaEmptyErrorConsumer")
    public void Y() {
        super.Y();
        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);
        // Each emitted text goes to updateClearVisibility, and the subscription is handed to s.
        s(TextChanges.of(inputView).subscribe(this::updateClearVisibility));

    }

    private void updateClearVisibility(CharSequence content) throws Exception {
        // VISIBLE when TextUtils.k returns true for the content, GONE otherwise.
        int visibility = TextUtils.k(content) ? View.VISIBLE : View.GONE;
        clearView.setVisibility(visibility);
    }
}
