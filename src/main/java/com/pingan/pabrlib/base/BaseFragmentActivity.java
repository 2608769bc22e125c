/*
 * Activity base that fills the content container with one fragment supplied by the subclass, and
 * can return whatever fragment currently sits there.
 */
package com.pingan.pabrlib.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pingan.pabrlib.R;

public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    public void initView(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // built and added only when the container is empty.
        if (fragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, buildContentFragment());
            transaction.commit();
        }
    }

    public abstract Fragment buildContentFragment();

    @Override
    public abstract int getLayoutId();

    /**
     * Yields null when the container holds no fragment.
     */
    public Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content);
        if (fragment != null) {
            return fragment;
        }
        return null;
    }
}
