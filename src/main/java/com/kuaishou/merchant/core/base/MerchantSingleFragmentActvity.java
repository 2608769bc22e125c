package com.kuaishou.merchant.core.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kuaishou.merchantshop.R;

/**
 * Activity that hosts one fragment, made by {@link #createFragment} from the starting intent and
 * placed in {@link #getContainerId()} of {@link #getLayoutId()}. After a re-creation the restored
 * fragment is kept.
 */
public abstract class MerchantSingleFragmentActvity extends BaseFragmentActivity {

    private static final String FRAGMENT_TAG = "single_fragment";

    @Nullable
    private Fragment fragment;

    /** The fragment this activity shows. */
    public abstract Fragment createFragment(Intent intent);

    @LayoutRes
    public int getLayoutId() {
        return R.layout.merchant_single_fragment_activity;
    }

    @IdRes
    public int getContainerId() {
        return R.id.single_fragment_container;
    }

    /** Name of the page for logging; null when the page is not logged. */
    @Nullable
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            replaceFragment();
        }
    }

    /** Replaces the hosted fragment with a new one from {@link #createFragment}. */
    public void replaceFragment() {
        Fragment created = createFragment(getIntent());
        if (created == null) {
            return;
        }
        fragment = created;
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), created, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /** The hosted fragment, or null before it is created. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getFragment() {
        return (T) fragment;
    }
}
