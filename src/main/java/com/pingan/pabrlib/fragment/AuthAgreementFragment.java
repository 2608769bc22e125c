/*
 * Fragment for the authorization agreement screen, which also receives activity back presses
 * through OnActivityBackInterface. Its view setup, layout id and back handling are native.
 */
package com.pingan.pabrlib.fragment;

import android.os.Bundle;
import android.view.View;

import com.pingan.pabrlib.base.BaseFragment;
import com.pingan.pabrlib.interf.OnActivityBackInterface;

public class AuthAgreementFragment extends BaseFragment implements OnActivityBackInterface {

    public View rootView;

    @Override
    public native void onViewCreated(View view, Bundle savedInstanceState);

    @Override
    public native int getLayoutId();

    @Override
    public native void onBackPress();
}
