// App-upgrade SDK (outside code): the app's own upgrade dialog view, which the SDK shows in its
// dialog fragment and drives through the callback.
package com.velbeno.upgrade;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.upgrade.model.UpgradeResultInfo;

public interface UpgradeViewProvider {

    View createView(@NonNull FragmentActivity activity, @NonNull LayoutInflater inflater, @NonNull Callback callback);

    /** Shows the upgrade; cacheStatus 1 means the APK is downloading, 2 that it is downloaded. */
    void bindData(@NonNull UpgradeResultInfo info, int cacheStatus);

    void onViewDestroyed();

    void onFragmentPause();

    void onFragmentResume();

    /** What the view may ask of the SDK. */
    interface Callback {
        void startDownload();

        void install(Activity activity);

        void dismiss();

        void addDownloadListener(DownloadListener listener);

        void removeDownloadListener(DownloadListener listener);
    }

    /** Progress of the APK download. */
    interface DownloadListener {
        void onDownloadStart();

        void onDownloadProcess(int percent);

        void onDownloadFinished(boolean success);
    }
}
