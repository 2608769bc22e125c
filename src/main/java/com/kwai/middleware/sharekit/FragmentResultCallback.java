/*
 * Implements Azeroth's activity-result callback type; ShareHelper.startShareFragment builds one
 * from the request code, the caller's callback and the launching ShareResultFragment.
 */
package com.kwai.middleware.sharekit;

import com.kwai.middleware.azeroth.interfaces.ActivityResultCallback;
import com.kwai.middleware.sharekit.ui.ShareResultFragment;

public final class FragmentResultCallback implements ActivityResultCallback {
    public FragmentResultCallback(int i, ActivityResultCallback activityResultCallback,
            ShareResultFragment shareResultFragment) {
    }
}
