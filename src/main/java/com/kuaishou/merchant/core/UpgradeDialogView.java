/*
 * Supplies the upgrade dialog's view and follows the download of the new package. createView must
 * run first: it inflates the layout, wires the buttons and stores the activity and callback that
 * every later method uses. bindData then fills in the text and picks the action button's state
 * from the forced-update flag and the cache status. Clicks go to closeDialog or startUpgrade, and
 * both are gated by the paused flag that the fragment pause and resume hooks maintain. Download
 * callbacks show progress on the action button, then switch it to install or back to upgrade. Each
 * method first asks PatchProxy whether a patch handles the call, and returns early if one does.
 */
package com.kuaishou.merchant.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import upgrade.UpgradeSetup;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.upgrade.UpgradeViewProvider;
import com.velbeno.upgrade.model.UpgradeResultInfo;

import app.util.UpgradeTracker;

import merchant2.ViewIds;
import merchant2.ResourceIds;
import merchant2.TimeTextResIds;

public class UpgradeDialogView implements UpgradeViewProvider, UpgradeViewProvider.DownloadListener {
    public ImageView closeButton;
    public FragmentActivity activity;

    public TextView titleView;
    public TextView contentView;
    public TextView actionButton;

    /**
     * Set by onFragmentPause and cleared by onFragmentResume. While it is true, both close and
     * upgrade clicks are ignored.
     */
    public boolean paused;
    /**
     * Once true, a press on the action button installs instead of downloading. It is set by
     * cacheStatus 2 on a forced update or by a successful download.
     */
    public boolean downloaded;
    public UpgradeResultInfo upgradeInfo;
    public UpgradeViewProvider.Callback callback;
    public Handler handler;

    private void onCloseClick(View v) {
        closeDialog();
    }

    private void onUpgradeClick(View v) {
        startUpgrade();
    }

    /**
     * Runs through actionButton.post, so the text is set on the UI thread. For example, percent 42
     * shows "下载进度 42%".
     */
    private void showProgress(int percent) {
        if (actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("下载进度 " + percent + "%");
        }
    }

    @Override
    @UiThread
    public void onViewDestroyed() {
        if (PatchProxy.applyVoid(null, this, UpgradeDialogView.class, "3")) {
            return;
        }
        if (callback != null) {
            callback.removeDownloadListener(this);
        }
    }

    @Override
    public void bindData(@NonNull UpgradeResultInfo info, int cacheStatus) {
        if (PatchProxy.isSupport(UpgradeDialogView.class) && PatchProxy.applyVoidTwoRefs(info, cacheStatus,
                this, UpgradeDialogView.class, "2")) {
            return;
        }
        // Without an activity, createView has not run and the views do not exist yet, so nothing
        // is bound.
        if (activity == null) {
            return;
        }

        upgradeInfo = info;
        titleView.setText(info.title);

        contentView.setText(upgradeInfo.description);

        // A forced update hides the close button. cacheStatus 1 registers this view for download
        // progress and shows the button. cacheStatus 2 marks the package as downloaded, so the
        // button offers install. Other statuses leave the button as inflated.
        if (upgradeInfo.forceUpdate) {
            closeButton.setVisibility(View.GONE);
            if (cacheStatus == 1) {
                callback.addDownloadListener(this);
                actionButton.setVisibility(View.VISIBLE);
            } else if (cacheStatus == 2) {
                downloaded = true;
                actionButton.setText(TimeTextResIds.installNow);
            }
        } else {
            // A non-forced update keeps the close button, ignores cacheStatus and always offers
            // upgrade.
            actionButton.setText(TimeTextResIds.upgradeNow);
        }
    }

    @Override
    public View createView(@NonNull FragmentActivity activity, @NonNull LayoutInflater inflater,
                           @NonNull UpgradeViewProvider.Callback callback) {
        Object r = PatchProxy.applyThreeRefs(activity, inflater, callback, this, UpgradeDialogView.class, "1");
        if (r != PatchProxyResult.class) {
            return (View) r;
        }
        this.activity = activity;

        // Inflated with no parent and not attached; the caller places the returned view.
        View contentView = inflater.inflate(ResourceIds.upgradeDialog, null, false);
        closeButton = contentView.findViewById(ViewIds.upgradeClose);
        closeButton.setOnClickListener(v -> onCloseClick(v));
        titleView = contentView.findViewById(ViewIds.upgradeTitle);

        this.contentView = contentView.findViewById(ViewIds.upgradeContent);

        actionButton = contentView.findViewById(ViewIds.upgradeAction);
        actionButton.setOnClickListener(v -> onUpgradeClick(v));

        // Lets a long description scroll inside its TextView.
        this.contentView.setMovementMethod(new ScrollingMovementMethod());

        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
        // Reset so that clicks work as soon as the view is created.
        paused = false;

        return contentView;
    }

    public void closeDialog() {
        if (PatchProxy.applyVoid(null, this, UpgradeDialogView.class, "5")) {
            return;
        }
        // Clicks made while the fragment is paused are dropped, without dismissing and without
        // reporting.
        if (paused) {
            return;
        }

        callback.dismiss();

        UpgradeTracker.reportDialogClick(upgradeInfo, "close");
    }

    public void startUpgrade() {
        if (PatchProxy.applyVoid(null, this, UpgradeDialogView.class, "4")) {
            return;
        }
        if (paused) {
            return;
        }

        // The first press starts the download. On a forced update this view also listens for
        // progress, so the button counts up and later switches to install.
        if (!downloaded) {
            callback.startDownload();
            if (upgradeInfo.forceUpdate) {
                callback.addDownloadListener(this);
            }
            UpgradeTracker.reportDialogClick(upgradeInfo, "upgrade");
        } else {
            // After a finished download, the press hands the activity to the callback to install.
            callback.install(activity);
        }
    }

    @Override
    @UiThread
    public void onDownloadStart() {
    }

    @Override
    @UiThread
    public void onDownloadFinished(boolean success) {
        if (PatchProxy.isSupport(UpgradeDialogView.class) && PatchProxy.applyVoidOneRefs(success, this, UpgradeDialogView.class, "7")) {
            return;
        }

        // Unregisters before updating the button, so no further progress overwrites the final
        // text.
        callback.removeDownloadListener(this);
        if (success) {
            downloaded = true;
            actionButton.setText(TimeTextResIds.installNow);
        } else {
            // On failure, a toast goes to whichever activity UpgradeSetup reports as current, and
            // is skipped if there is none. The button reverts to upgrade so the user can retry.
            Activity shownActivity = UpgradeSetup.getInstance().getCurrentActivity();
            if (shownActivity != null) {
                Toast.makeText(shownActivity, shownActivity.getResources().getString(TimeTextResIds.downloadFailed), Toast.LENGTH_SHORT)
                    .show();
            }
            actionButton.setText(TimeTextResIds.upgradeNow);
        }
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    @UiThread
    public void onDownloadProcess(int percent) {
        if (PatchProxy.isSupport(UpgradeDialogView.class) && PatchProxy.applyVoidOneRefs(percent, this, UpgradeDialogView.class, "6")) {
            return;
        }

        // Progress is queued on the button rather than set directly. If createView has not run,
        // the update is dropped.
        if (actionButton != null) {
            actionButton.post(() -> showProgress(percent));
        }
    }

    @Override
    @UiThread
    public void onFragmentPause() {
        paused = true;
    }

    @Override
    @UiThread
    public void onFragmentResume() {
        paused = false;
    }

}
