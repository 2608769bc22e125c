/*
 * Supplies an empty FrameLayout as its view; it serves as the fragment that
 * EvroZaSingleModeTestActivity hands to page rendering, while the rendered page is shown in that
 * activity's containerView.
 */
package com.kuaishou.pagedy.debug.modetest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class EvroZaSingleModeTestFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any value other than PatchProxyResult.class from applyThreeRefs is returned as the view
        // instead of the frame below.
        Object applyThreeRefs = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, EvroZaSingleModeTestFragment.class, "1");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (View) applyThreeRefs;
        }
        return new FrameLayout(getActivity());
    }
}
