/*
 * Fragment base that inflates the subclass layout as its view and keeps the root in mRootView.
 */
package com.pingan.pabrlib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public View mRootView;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container supplies layout params, but attachToRoot is false because the fragment
        // manager attaches the returned view itself.
        mRootView = inflater.inflate(this.getLayoutId(), container, false);
        return mRootView;
    }
}
