// Face-verify SDK (outside code): the default loading page of a verify session: a spinner, a
// container for the guide web page, and message boxes with the session's texts.
package com.veldavan.face.ui.toyger;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.veldavan.face.api.IDTLoadingFragment;

public class FaceLoadingFragment extends Fragment implements IDTLoadingFragment {
    private FrameLayout authContainer;
    private ProgressBar loadingView;
    private boolean loadingShown = true;
    private boolean authShown;
    private ICloseCallBack closeCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        authContainer = new FrameLayout(inflater.getContext());
        root.addView(authContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        apply();
        return root;
    }

    private void apply() {
        if (loadingView != null) {
            loadingView.setVisibility(loadingShown ? View.VISIBLE : View.GONE);
        }
        if (authContainer != null) {
            authContainer.setVisibility(authShown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCloseCallBack(ICloseCallBack callBack) {
        closeCallBack = callBack;
    }

    @Override
    public void onUILoadSuccess() {
        loadingShown = true;
        apply();
    }

    @Override
    public void showLoadingView() {
        loadingShown = true;
        apply();
    }

    @Override
    public void hideLoadingView() {
        loadingShown = false;
        apply();
    }

    @Override
    public void showAuthorizationView() {
        authShown = true;
        apply();
    }

    @Override
    public void hideAuthorizationView() {
        authShown = false;
        apply();
    }

    @Override
    public FrameLayout getAuthorizationViewContainer() {
        return authContainer;
    }

    @Override
    public void showMessageBox(String title, String message, String ok, String cancel, String code,
            final IMessageBoxCB cb) {
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cb != null) {
                            cb.onOK();
                        }
                    }
                });
        if (title != null) {
            builder.setTitle(title);
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cb != null) {
                        cb.onCancel();
                    }
                }
            });
        }
        builder.show();
    }
}
