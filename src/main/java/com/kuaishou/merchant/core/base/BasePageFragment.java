package com.kuaishou.merchant.core.base;

import androidx.fragment.app.Fragment;

/**
 * Fragment shown as a page (tab) of the main screen. The main screen tells it when it becomes the
 * selected tab and when it is left; subclasses override {@link #onPageSelectChanged} to react.
 */
public abstract class BasePageFragment extends Fragment {

    /** The page became the selected tab (true) or stopped being it (false). */
    public void onPageSelectChanged(boolean selected) {
    }
}
