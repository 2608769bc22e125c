// Face-verify SDK (outside code): the loading page of the verify flow (a loading view, a container
// for the guide web page, and message boxes).
package com.veldavan.face.api;

import android.widget.FrameLayout;

public interface IDTLoadingFragment extends IDTFragment {

    /** The buttons of a message box. */
    interface IMessageBoxCB {
        void onOK();

        void onCancel();
    }

    void onUILoadSuccess();

    void showLoadingView();

    void hideLoadingView();

    void showAuthorizationView();

    void hideAuthorizationView();

    FrameLayout getAuthorizationViewContainer();

    /** Shows a message box; a null title or cancel text leaves that part out. */
    void showMessageBox(String title, String message, String ok, String cancel, String code, IMessageBoxCB cb);
}
