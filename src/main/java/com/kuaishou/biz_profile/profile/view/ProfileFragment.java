/*
 * Hosts the seller information fragment inside this tab. The view is a bare FrameLayout with a
 * fixed id, and once that view exists the child fragment is placed into it with the tab's
 * arguments.
 */
package com.kuaishou.biz_profile.profile.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The "mine" tab of the main page: shows the seller's information page
 * ({@link MerchantInfoFragment}) in its own container.
 */
public class ProfileFragment extends Fragment {

    private static final String TAG_INFO = "merchant_info";

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The replace() call below targets this id, so the container must have one.
        root.setId(com.kuaishou.biz_profile.R.id.profile_fragment_container);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the tagged fragment by itself, so
        // adding another would stack a second copy.
        if (getChildFragmentManager().findFragmentByTag(TAG_INFO) == null) {
            MerchantInfoFragment info = new MerchantInfoFragment();
            info.setArguments(getArguments());
            // commit() is asynchronous, so the child fragment is attached after this method
            // returns.
            getChildFragmentManager().beginTransaction().replace(view.getId(), info, TAG_INFO).commit();
        }
    }
}
