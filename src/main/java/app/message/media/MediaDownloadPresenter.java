/*
 * Lets the user save a video message by long-pressing its media view. A long press opens a
 * one-item dialog, but only for message states 1 and 3. Choosing save checks the storage write
 * permission, or shows a guide that requests it, and then starts the download. The download worker
 * is created lazily on the first save and reused afterwards. Its callback drives a shared progress
 * dialog, shows a toast for each outcome and reports completed downloads. onDestroy releases the
 * worker.
 */
package app.message.media;

import android.Manifest;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment;
import com.kuaishou.merchant.core.util.PermissionUtils;
import com.kuaishou.merchant.message.chat.video.player.MessageVideoDownloadWorker;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kuaishou.merchant.message.util.MediaMsgAPMMonitor;
import com.kwai.imsdk.internal.download.DownloadManager;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.tbruyelle.rxpermissions2.Permission;
import com.velbeno.utility.TextUtils;

import app.dialog.DialogBuilder;
import ui.page.MonitoredPage;
import permission.PermissionRequester;
import app.config3.ResIds;
import app.config3.ViewIds;
import app.util.ViewBinder;

import io.reactivex.internal.functions.Functions;

public class MediaDownloadPresenter extends PresenterV2 {

    public KVideoMsg message;
    public MonitoredPage fragment;
    /**
     * Null until the first startDownload call; once set, it is reused for every later save and
     * released in onDestroy.
     */
    public MessageVideoDownloadWorker downloadWorker;

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, MediaDownloadPresenter.class, "1")) {
            return;
        }

        fragment = (MonitoredPage) inject("FRAGMENT");
        message = (KVideoMsg) inject("PAGE_MODEL");
    }

    @Override
    public void onCreate(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, MediaDownloadPresenter.class, "2")) {
            return;
        }

        super.onCreate(view);

        // The long-click handler returns true, which consumes the press so no other long-click
        // handling runs on media_view.
        ViewBinder.bindLongClickListener(view, this::onSaveLongClick, ViewIds.media_view);
    }

    @Override
    public void onUnbind() {
        if (PatchProxy.applyVoid(null, this, MediaDownloadPresenter.class, "3")) {
            return;
        }

        super.onUnbind();
    }

    public void showSaveOptions() {
        if (PatchProxy.applyVoid(null, this, MediaDownloadPresenter.class, "4")) {
            return;
        }

        // Any state other than 1 or 3 returns here, so no dialog appears and nothing can be saved.
        if (message.getMessageState() != 1
                && message.getMessageState() != 3) {
            return;
        }

        new DialogBuilder(getActivity())
                .setShowCloseButton(true)
                .addItemIds(new int[]{
                        ResIds.save
                })
                .setExtraWindowFlag(true)
                .setClickListener(this::onSaveOptionSelected)
                .show();
    }

    private boolean onSaveLongClick(View view) {
        showSaveOptions();
        return true;
    }

    private void onSaveOptionSelected(DialogInterface dialog, int which) {
        // Only the save item acts; any other selection or dismissal does nothing.
        if (which == ResIds.save) {
            if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startDownload();
            } else {
                // Without the permission, a guide is shown first; its accept action requests the
                // permission and its deny action is an empty handler.
                PermissionRequester.showPermissionGuide(getActivity(), this::requestStoragePermission,
                        MediaDownloadPresenter::onPermissionDenied, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    private void requestStoragePermission() {
        // An error from the permission request goes to an empty consumer, so it is dropped without
        // a download or a message.
        PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(
                        this::onPermissionResult, Functions.emptyConsumer()
                );
    }

    private void onPermissionResult(Permission permission) throws Exception {
        // A refused permission ends the flow silently; only a grant continues to startDownload.
        if (permission.granted) {
            startDownload();
        }
    }

    public static void onPermissionDenied() {
    }

    public final void startDownload() {
        if (PatchProxy.applyVoid(null, this, MediaDownloadPresenter.class, "5")) {
            return;
        }

        // The callback is registered only when the worker is created, so url and startTime are
        // captured once and shared by every later download through the same worker.
        if (downloadWorker == null) {
            downloadWorker = new MessageVideoDownloadWorker(message);
            String url = downloadWorker.getDownloadUrl(message);
            // elapsedRealtime is a monotonic clock, so the start time reported on completion is
            // not affected by wall-clock changes.
            long startTime = SystemClock.elapsedRealtime();

            downloadWorker.setCallback(new MessageVideoDownloadWorker.MessageVideoDownloadListener() {
                @Override
                public void onDownloadStart() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }

                    startProgress(MediaDownloadPresenter.this);
                    TextUtils.isEmpty(url);
                }

                @Override
                public void onDownloadProgress(final int progress) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(progress, this, getClass(), "2")) {
                        return;
                    }

                    // The null checks guard callbacks that arrive before showProgressDialog has
                    // created the fragment. Progress is set against a maximum of 100, matching the
                    // 0 to 100 range set when the fragment is created.
                    if (progressFragment != null) {
                        progressFragment.setProgress(progress, 100, true);
                    }
                }

                @Override
                public void onDownloadError(String error) {
                    if (PatchProxy.applyVoidOneRefs(error, this, getClass(), "3")) {
                        return;
                    }

                    // On error and on cancel, the dialog is dismissed before the toast, so the two
                    // never appear together.
                    if (progressFragment != null) {
                        progressFragment.dismiss();
                    }
                    ToastUtils.show(ResIds.download_failed);
                    TextUtils.isEmpty(url);
                }

                @Override
                public void onDownloadCancel() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                        return;
                    }

                    if (progressFragment != null) {
                        progressFragment.dismiss();
                    }
                    ToastUtils.show(ResIds.cancel_download);
                    TextUtils.isEmpty(url);
                }

                @Override
                public void onDownloadCompleted() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "5")) {
                        return;
                    }

                    if (progressFragment != null) {
                        progressFragment.dismiss();
                    }
                    ToastUtils.show(ResIds.save_success);
                    // With an empty url the success toast is still shown, but nothing is reported.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    //success
                    long fileLength = downloadWorker.getTargetFile().length();
                    // The saved file's length and the url are reported to the media monitor, and
                    // the start time captured when the worker was created goes to the download
                    // manager.
                    MediaMsgAPMMonitor.INSTANCE.finishDownload(url, fileLength);
                    DownloadManager.fileDownloadComplete(message.getSubBiz(), startTime);
                }
            });
        }

        // Runs on every call, whether the worker is new or reused.
        downloadWorker.download();
    }

    /**
     * Created once by showProgressDialog and kept, so each later download shows the same dialog
     * instance again.
     */
    public ProgressFragment progressFragment;

    public static void startProgress(final MediaDownloadPresenter presenter) {
        presenter.showProgressDialog();
    }

    public final void showProgressDialog() {
        if (PatchProxy.applyVoid(null, this, MediaDownloadPresenter.class, "6")) {
            return;
        }

        // The range, message, button and cancel settings are applied only at creation; later shows
        // reuse them unchanged.
        if (progressFragment == null) {
            progressFragment = new ProgressFragment();
            progressFragment.setProgressValues(0, 100);
            progressFragment.setMessage(String.format(
                    getContext().getString(ResIds.saving_progress),
                    "")
            );
            progressFragment.setButtonText(ResIds.cancel);

            // Back presses and outside touches cannot close the dialog, so its button is the only
            // way to stop a download, through onCancelClick.
            progressFragment.setCancelable(false);
            progressFragment.setCancelOnTouchOutside(false);
            progressFragment.setButtonClickListener(this::onCancelClick);

        }

        // The dialog is shown only when the host activity is a BaseFragmentActivity; otherwise it
        // is never shown, though progress is still set on the fragment.
        if (getActivity() instanceof BaseFragmentActivity) {
            progressFragment.show(
                    ((BaseFragmentActivity) getActivity()).getSupportFragmentManager(),
                    "save-video"
            );
        }
    }

    private void onCancelClick(View v) {
        // An IllegalStateException from cancelDownload is caught, so the click then has no further
        // effect; a successful cancel leads to onDownloadCancel, which dismisses the dialog.
        if (downloadWorker != null) {

            try {
                downloadWorker.cancelDownload();
            } catch (IllegalStateException e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, MediaDownloadPresenter.class, "7")) {
            return;
        }

        super.onDestroy();

        // Nothing is released when no save was ever started, because the worker is then still
        // null.
        if (downloadWorker != null) {
            downloadWorker.release();
        }
    }
}
