package com.kuaishou.merchant.core.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment of the shop pages: inflates {@link #getLayoutId()}, binds the views through
 * {@link #bindViews} and then calls {@link #onViewsBound}.
 */
public abstract class MerchantFragment extends Fragment {

    @LayoutRes
    public abstract int getLayoutId();

    /** Looks up the views of the inflated layout. */
    public void bindViews(View contentView) {
    }

    /** Called after bindViews. */
    public void onViewsBound(View view, Bundle savedInstanceState) {
    }

    /** Whether the page draws under the status bar. */
    public boolean isImmersive() {
        return false;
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
        bindViews(view);
        onViewsBound(view, savedInstanceState);
    }
}
