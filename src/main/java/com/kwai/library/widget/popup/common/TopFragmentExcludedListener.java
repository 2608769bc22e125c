package com.kwai.library.widget.popup.common;

import androidx.fragment.app.Fragment;

/** Decides whether a showing dialog fragment is left out when the top-most one is looked for. */
public interface TopFragmentExcludedListener {
    boolean isExcluded(Fragment topFragment);
}
