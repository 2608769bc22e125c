/*
 * On bind, attaches a single click listener to a single view. A null view makes bind do nothing,
 * and unbind leaves the listener in place.
 */
package com.pingan.pabrlib.binder;

import android.view.View;

public class ViewClickBinder implements Binder {
    public View mView;
    public View.OnClickListener mOnClickListener;

    public ViewClickBinder(View view, View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        mView = view;
    }

    @Override
    public void bind() {
        if (mView == null) return;
        mView.setOnClickListener(mOnClickListener);
    }

    @Override
    public void unbind() {

    }
}
