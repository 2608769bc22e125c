/*
 * Click listener tied to one AuthAgreementFragment, kept in a final field so the native onClick
 * can act on that fragment.
 */
package com.pingan.pabrlib.fragment;

import android.view.View;

public class AuthAgreementFragmentClickListener implements View.OnClickListener {
    public final AuthAgreementFragment fragment;

    public AuthAgreementFragmentClickListener(AuthAgreementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void onClick(View v);
}
