package com.kuaishou.merchant.core.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/**
 * Base fragment that inflates {@link #getLayoutId()}, lets the subclass find its views in
 * {@link #initViews} and then calls {@link #onViewReady}. View models come from
 * {@link #getViewModel}, scoped to this fragment.
 */
public abstract class ViewModelProvider extends Fragment {

    @LayoutRes
    public abstract int getLayoutId();

    /** Finds and sets up the views of the inflated layout. */
    public abstract void initViews(View view);

    /** Called after initViews, once the view is ready. */
    public void onViewReady(View view, Bundle savedInstanceState) {
    }

    /** Whether the page shows a close button instead of back. */
    public boolean isCloseable() {
        return false;
    }

    public <T extends ViewModel> T getViewModel(@NonNull Class<T> clazz) {
        return new androidx.lifecycle.ViewModelProvider(this).get(clazz);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        onViewReady(view, savedInstanceState);
    }
}
