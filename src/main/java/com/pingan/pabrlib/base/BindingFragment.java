package com.pingan.pabrlib.base;

import android.os.Bundle;
import android.view.View;

import com.pingan.pabrlib.binder.CompositeBinder;

public abstract class BindingFragment extends BaseFragment {
    public CompositeBinder mBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new composite is created each time the view is created, and onDestroy unbinds only the
        // latest one.
        mBinder = new CompositeBinder();
        prepareBinder(view, mBinder);

        updatePresenters();
        mBinder.bind();
    }

    @Override
    public void onDestroy() {
        if (mBinder != null) {
            mBinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * You must update every binder's presenter so that every binder can bind their view after binder.bind()
     */
    public abstract void updatePresenters();

    public abstract void prepareBinder(View view, CompositeBinder binder);
}
