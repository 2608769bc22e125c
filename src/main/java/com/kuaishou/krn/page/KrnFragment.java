package com.kuaishou.krn.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.modules.core.PermissionListener;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.library.widget.emptyview.KwaiEmptyStateView;

/**
 * The fragment that hosts one KRN page. This build carries no React-Native JS runtime, so the
 * page cannot run: the fragment shows the empty state with the page title, and hands key, back
 * and intent events back to the host.
 */
public class KrnFragment extends Fragment {

    private static final String KEY_LAUNCH_MODEL = "rn_launch_model";

    @Nullable
    private PermissionListener mPermissionListener;

    public static KrnFragment newInstance(LaunchModel launchModel) {
        KrnFragment fragment = new KrnFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_LAUNCH_MODEL, launchModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public LaunchModel getLaunchModel() {
        Bundle args = getArguments();
        return args == null ? null : (LaunchModel) args.getParcelable(KEY_LAUNCH_MODEL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        KwaiEmptyStateView emptyView = new KwaiEmptyStateView(inflater.getContext());
        LaunchModel model = getLaunchModel();
        emptyView.setTitle(model == null ? null : model.getTitle());
        root.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    /** True when the page took the back press; a page that is not running never does. */
    public boolean onBackPressed() {
        return false;
    }

    /** True when the page took the new intent. */
    public boolean onNewIntent(Intent intent) {
        return false;
    }

    /** Asks for the permissions; [listener] gets the result of this request. */
    public void requestPermissions(String[] permissions, int requestCode, @Nullable PermissionListener listener) {
        mPermissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener is dropped once it has taken its result.
        if (mPermissionListener != null
                && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }

    /** The host window gained or lost focus; a page that is not running has nothing to do. */
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
