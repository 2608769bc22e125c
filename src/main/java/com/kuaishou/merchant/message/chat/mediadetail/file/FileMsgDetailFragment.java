/*
 * A screen for one file attachment that lets the user download it, pause and resume the download,
 * cancel and leave, or open the finished file in another app. newInstance packs url, type, name
 * and size into the arguments, and onCreate reads them back and builds the download listener.
 * onViewCreated then binds the views and calls setupViews, which asks FileMessageManager for the
 * current status to choose the first button state. The click handlers swap the action button's
 * text and listener, and the listener moves the progress bar and switches to the open button on
 * success. The download id returned by FileMessageManager links the pause, resume and cancel
 * calls.
 */
package com.kuaishou.merchant.message.chat.mediadetail.file;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.config3.LayoutIds;
import app.config3.ResIds;
import app.config3.ViewIds;
import app.log3.ShopCodebaseLog;
import app.util.ViewBinder;

import inflate.ViewInflater;

import com.kuaishou.merchant.core.App;
import com.kwai.library.widget.progressbar.KwaiCircleProgressBar;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.KwaiActionBar;

import utility.UriParamUtils;

import ui.page.MonitoredPage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.FileNameMap;
import java.net.URLConnection;

public class FileMsgDetailFragment extends MonitoredPage {
    public KwaiActionBar actionBar;
    public Button actionButton;

    public TextView nameText;
    public ImageButton closeButton;
    public ImageView fileIcon;
    public TextView statusText;
    public TextView sizeText;
    public KwaiCircleProgressBar progressBar;

    public String url;
    public String fileType;
    public String fileName;
    public String fileSize;
    /**
     * Built in onCreate. Only a WeakReference to it is handed to FileMessageManager.download, so
     * this field is the strong reference that keeps the callbacks alive while the fragment exists.
     */
    public FileMessageManager.OnFileDownloadListener downloadListener;
    /**
     * Assigned by onDownloadClick. Until then it keeps the int default of 0, which is what close,
     * pause and resume would pass.
     */
    public int downloadId;

    /**
     * Must run after bindViews, because every view field it touches is assigned there. It also
     * relies on url and fileType read in onCreate.
     */
    public void setupViews(View view) {
        // When PatchProxy reports the call as handled, the method returns early. Otherwise the
        // body below runs. The same guard opens most methods here.
        if (PatchProxy.applyVoidOneRefs(view, this, FileMsgDetailFragment.class, "5")) {
            return;
        }
        actionBar.setTitle(ResIds.fileDetailTitle);
        nameText.setText(fileName);
        // fileSize is appended exactly as passed to newInstance, with no formatting.
        sizeText.setText(getString(ResIds.fileSizeLabel) + fileSize);
        closeButton.setOnClickListener(this::onCloseClick);
        progressBar.setOnClickListener(this::onStopClick);

        int status = FileMessageManager.getDownloadStatus(url, fileType);
        // Resets to the idle layout: progress bar and icon hidden, action button shown. Both
        // branches below build on that.
        setDownloading(false);

        // 3: the file has already been downloaded
        if (status == 3) {
            showOpenButton();
        } else {
            // Any status other than 3 is treated as not yet downloaded and offers a fresh
            // download.
            statusText.setVisibility(View.GONE);
            actionButton.setText(ResIds.download);
            actionButton.setOnClickListener(this::onDownloadClick);
        }
    }

    private void onCloseClick(View view) {
        // Cancels the task by its stored id before finishing the host activity.
        FileMessageManager.cancelTask(downloadId);
        getActivity().finish();
    }

    /**
     * Hides the progress, pauses the task, then rebinds the action button so its next click goes
     * to onCancelClick.
     */
    private void onStopClick(View view) {
        setDownloading(false);
        FileMessageManager.pauseTask(downloadId);
        actionButton.setText(ResIds.resumeDownload);
        actionButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * Shows the progress again and resumes the same downloadId. The button keeps the onCancelClick
     * listener, but setDownloading(true) hides it.
     */
    private void onCancelClick(View view) {
        setDownloading(true);
        FileMessageManager.resumeTask(downloadId);
    }

    private void onDownloadClick(View view) {
        setDownloading(true);
        // The returned id is kept for later pause, resume and cancel calls.
        downloadId = FileMessageManager.download(url, fileType, new WeakReference<>(downloadListener));
    }

    private void onOpenClick(View view) {
        File file = FileMessageManager.getTargetFile(url, fileType);
        openFile(file);
    }

    /**
     * On Android N and later it builds a content URI through FileProvider, using the authority
     * packageName + ".fileprovider", and grants the viewer read access. Older versions use a file
     * URI from UriParamUtils. Any exception is logged and swallowed, including the one
     * startActivity throws when no app handles the type, so the screen stays as it was.
     */
    public final void openFile(File file) {
        if (PatchProxy.applyVoidOneRefs(file, this, FileMsgDetailFragment.class, "10")) {
            return;
        }
        try {
            Intent intent = new Intent();
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                        App.Companion.requireInstance().getApplication(),
                        App.Companion.requireInstance().getApplication().getPackageName() + ".fileprovider",
                        file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = UriParamUtils.fromFile(file);
            }
            // NEW_TASK lets the viewer start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, getMimeType(file.getName()));
            startActivity(intent);
        } catch (Exception e) {
            ShopCodebaseLog.error("FileMessageManager", "openFile error", e);
        }
    }

    /**
     * Looks the type up by file name extension in the JDK's FileNameMap. It can return null for an
     * extension the map does not know, and setDataAndType then receives a null type.
     */
    public static String getMimeType(String fileName) {
        Object result = PatchProxy.applyOneRefs(fileName, null, FileMsgDetailFragment.class, "11");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        return fileNameMap.getContentTypeFor(fileName);
    }

    /**
     * Reached when the file is already downloaded (status 3) or from the listener's
     * onDownloadSuccess.
     */
    public final void showOpenButton() {
        if (PatchProxy.applyVoid(null, this, FileMsgDetailFragment.class, "7")) {
            return;
        }

        setDownloading(false);
        statusText.setVisibility(View.VISIBLE);
        actionButton.setText(ResIds.openFile);
        actionButton.setOnClickListener(this::onOpenClick);
    }

    /**
     * The progress bar and file icon are shown together, and the action button is shown exactly
     * when they are hidden.
     */
    public final void setDownloading(boolean downloading) {
        if (PatchProxy.isSupport(FileMsgDetailFragment.class)
                && PatchProxy.applyVoidOneRefs(downloading, this, FileMsgDetailFragment.class, "6")) {
            return;
        }

        progressBar.setVisibility(downloading?View.VISIBLE:View.GONE);
        fileIcon.setVisibility(downloading?View.VISIBLE:View.GONE);
        actionButton.setVisibility(downloading?View.GONE:View.VISIBLE);
    }

    /**
     * The bundle keys here must match the ones onCreate reads.
     */
    public static FileMsgDetailFragment newInstance(String url, String fileType, String fileName, String fileSize) {
        Object result = PatchProxy.applyFourRefs(url, fileType, fileName, fileSize, null, FileMsgDetailFragment.class, "1");
        if (result != PatchProxyResult.class) {
            return (FileMsgDetailFragment) result;
        }

        FileMsgDetailFragment fragment = new FileMsgDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putString("extra_file_type", fileType);
        bundle.putString("extra_file_name", fileName);
        bundle.putString("extra_file_size", fileSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, FileMsgDetailFragment.class, "2");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        return ViewInflater.inflate(inflater, LayoutIds.fileMsgDetail, container, false);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, FileMsgDetailFragment.class, "9")) {
            return;
        }
        super.onDestroy();
        // Listener removal is keyed by url, not by downloadId.
        FileMessageManager.removeListener(url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, FileMsgDetailFragment.class, "8")) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("extra_url");
            fileType = getArguments().getString("extra_file_type");
            fileName = getArguments().getString("extra_file_name");
            fileSize = getArguments().getString("extra_file_size");
        }
        // url prefers the saved-state value and falls back to the argument value already read. The
        // other three fields are read from the arguments again.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("extra_url", url);
            fileType = getArguments().getString("extra_file_type");
            fileName = getArguments().getString("extra_file_name");
            fileSize = getArguments().getString("extra_file_size");
        }

        downloadListener = new FileMessageManager.OnFileDownloadListener() {
            @Override
            public void onDownloadProgress(long current, long maxLen) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidTwoRefs(current, maxLen, this, getClass(), "2")) {
                    return;
                }

                // Whole-percent progress computed in long arithmetic and then cast. For example,
                // current 512 and maxLen 2048 give 512*100/2048 = 25.
                int progress = (int) (current * 100 / maxLen);
                // API 24 added the animated setProgress(int, boolean) overload. Older versions use
                // the plain setter.
                if (Build.VERSION.SDK_INT >= 24) {
                    getProgressBar(FileMsgDetailFragment.this).setProgress(progress, true);
                } else {
                    getProgressBar(FileMsgDetailFragment.this).setProgress(progress);
                }
            }

            @Override
            public void onDownloadStatusChange(int status) {
                // do nothing
            }

            @Override
            public void onDownloadSuccess(long msgId) {
                if (PatchProxy.isSupport(getClass())
                    && PatchProxy.applyVoidOneRefs(msgId, this, getClass(), "1")) {
                    return;
                }

                // Switches the screen to the open button once the file is saved.
                onFileDownloaded(FileMsgDetailFragment.this);
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, FileMsgDetailFragment.class, "3")) {
            return;
        }
        // Views are bound before setupViews because setupViews dereferences the bound fields.
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupViews(view);
    }

    public final void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, FileMsgDetailFragment.class, "4")) {
            return;
        }
        actionButton = (Button) ViewBinder.findView(view, ViewIds.actionButton);
        progressBar = (KwaiCircleProgressBar) ViewBinder.findView(view, ViewIds.progressBar);
        actionBar = (KwaiActionBar) ViewBinder.findView(view, ViewIds.actionBar);
        closeButton = (ImageButton) ViewBinder.findView(view, ViewIds.closeButton);
        fileIcon = (ImageView) ViewBinder.findView(view, ViewIds.fileIcon);
        statusText = (TextView) ViewBinder.findView(view, ViewIds.statusText);
        nameText = (TextView) ViewBinder.findView(view, ViewIds.nameText);
        sizeText = (TextView) ViewBinder.findView(view, ViewIds.sizeText);
    }

    @Override
    public String getPageName2() {
        return "FileMsgDetailFragment";
    }

    /**
     * Static helper that the anonymous download listener calls to reach showOpenButton.
     */
    public static void onFileDownloaded(FileMsgDetailFragment fragment) {
        fragment.showOpenButton();
    }

    public static KwaiCircleProgressBar getProgressBar(FileMsgDetailFragment fragment) {
        return fragment.progressBar;
    }
}
