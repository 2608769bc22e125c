/*
 * Activity base that shows one fragment, supplied by createFragment, in a container of its layout;
 * subclasses may override the layout and container ids.
 */
package com.lanbemex.gifshow.activity;

import app.resources.LayoutRes2;
import app.resources.ResourceIds;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;

public abstract class SingleFragmentActivity extends BaseFragmentActivity {
    public abstract Fragment createFragment();

    public int getLayoutId() {
        return LayoutRes2.activity_single_fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view is set before the fragment is placed, so the container exists.
        setContentView(getLayoutId());
        replaceFragment();
    }

    public void replaceFragment() {
        Fragment createFragment = createFragment();
        if (createFragment != null) {
            // commitAllowingStateLoss does not throw once state is saved, but the change may be
            // lost on restore; a null fragment leaves the container empty.
            getSupportFragmentManager().beginTransaction().replace(getContainerId(), createFragment).commitAllowingStateLoss();
        }
    }

    public int getContainerId() {
        return ResourceIds.container;
    }

    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(getContainerId());
    }
}
