// Stand-in for the app-upgrade SDK's service: asks the upgrade server whether a newer version exists
// (the app's UpgradeRequester, /rest/zt/appsupport/checkupgrade); a newer version is shown in the
// app's dialog view, its APK is downloaded over OkHttp into the config's folder and handed to the
// package installer.
package com.velbeno.upgrade.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.upgrade.CheckUpgradeResultListener;
import com.velbeno.upgrade.UpgradeProcessListener;
import com.velbeno.upgrade.UpgradeViewProvider;
import com.velbeno.upgrade.model.UpgradeResultInfo;
import com.velbeno.upgrade.network.CheckUpgradeRequestListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import upgrade.UpgradeConfig;
import upgrade.UpgradeService;
import upgrade2.UpgradeRequester;

public class UpgradeServiceImpl implements UpgradeService {
    /** Result codes of a run, as the app's process listener reads them. */
    private static final int RESULT_DONE = 0;
    private static final int RESULT_NO_SERVER_INFO = 2;
    private static final int RESULT_NO_UPGRADE = 3;
    private static final int RESULT_IGNORED = 5;
    private static final int RESULT_DOWNLOAD_FAILED = 7;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean upgrading;

    @Override
    public boolean isUpgrading() {
        return upgrading;
    }

    @Override
    public void checkUpgrade(@NonNull CheckUpgradeResultListener checkUpgradeResultListener, boolean manualCheck, boolean quietCheck) {
    }

    @Override
    public void startUpgrade(@NonNull UpgradeConfig upgradeConfig, UpgradeProcessListener upgradeProcessListener,
            UpgradeViewProvider upgradeViewProvider, FragmentActivity fragmentActivity, boolean isSilent) {
        if (upgrading) {
            return;
        }
        upgrading = true;
        if (upgradeProcessListener != null) {
            upgradeProcessListener.onUpgradeStart();
        }
        new UpgradeRequester().checkUpgrade(new CheckUpgradeRequestListener() {
            @Override
            public void onSuccess(UpgradeResponse response) {
                if (response == null || !response.canUpgrade) {
                    finish(upgradeProcessListener, RESULT_NO_UPGRADE);
                    return;
                }
                UpgradeResultInfo info = new UpgradeResultInfo();
                info.title = response.title;
                info.description = response.description;
                info.version = response.versionName;
                info.forceUpgrade = response.forceUpdate;
                info.forceUpdate = response.forceUpdate;
                new Run(upgradeConfig, upgradeProcessListener, upgradeViewProvider, info, response.downloadUrl)
                        .show(fragmentActivity);
            }

            @Override
            public void onError(Throwable error) {
                finish(upgradeProcessListener, RESULT_NO_SERVER_INFO);
            }
        }, isSilent, true);
    }

    @Override
    public void showUpgradeResult(@NonNull UpgradeResultInfo upgradeResultInfo, @NonNull UpgradeConfig upgradeConfig,
            UpgradeProcessListener upgradeProcessListener, UpgradeViewProvider upgradeViewProvider, FragmentActivity fragmentActivity) {
        if (upgradeProcessListener != null) {
            upgradeProcessListener.onGetUpgradeResult(upgradeResultInfo);
        }
    }

    @Override
    public void showUpgradeProgress(@NonNull UpgradeResultInfo upgradeResultInfo, @NonNull UpgradeConfig upgradeConfig,
            UpgradeProcessListener upgradeProcessListener, UpgradeViewProvider upgradeViewProvider, FragmentActivity fragmentActivity) {
        if (upgradeProcessListener != null) {
            upgradeProcessListener.onGetUpgradeResult(upgradeResultInfo);
        }
    }

    private void finish(UpgradeProcessListener listener, int code) {
        upgrading = false;
        if (listener != null) {
            listener.onUpgradeFinished(code);
        }
    }

    /** One newer version on offer: its dialog, the APK download and the install. */
    private final class Run implements UpgradeViewProvider.Callback {
        final UpgradeConfig config;
        final UpgradeProcessListener listener;
        final UpgradeViewProvider view;
        final UpgradeResultInfo info;
        final String downloadUrl;
        final List<UpgradeViewProvider.DownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
        final UpgradeDialog dialog = new UpgradeDialog();
        File apk;

        Run(UpgradeConfig config, UpgradeProcessListener listener, UpgradeViewProvider view, UpgradeResultInfo info,
                String downloadUrl) {
            this.config = config;
            this.listener = listener;
            this.view = view;
            this.info = info;
            this.downloadUrl = downloadUrl;
        }

        void show(FragmentActivity activity) {
            if (listener != null) {
                listener.onGetUpgradeResult(info);
            }
            if (activity == null || activity.isFinishing() || view == null) {
                finish(listener, RESULT_DONE);
                return;
            }
            if (listener != null) {
                listener.onDialogWillShow();
            }
            dialog.run = this;
            dialog.setCancelable(!info.forceUpdate);
            dialog.show(activity.getSupportFragmentManager(), "upgrade");
        }

        @Override
        public void startDownload() {
            if (listener != null) {
                listener.onApkDownloadStart();
            }
            apk = new File(config.loadUrl, "upgrade-" + info.version + ".apk");
            new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> downloaded(false));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    boolean ok = response.isSuccessful() && response.body() != null;
                    if (ok) {
                        long total = response.body().contentLength();
                        apk.getParentFile().mkdirs();
                        try (InputStream in = response.body().byteStream(); OutputStream out = Files.newOutputStream(apk.toPath())) {
                            byte[] buffer = new byte[8192];
                            long done = 0;
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                                main.post(() -> progress(percent));
                            }
                        } catch (IOException e) {
                            ok = false;
                        }
                    }
                    response.close();
                    boolean success = ok;
                    main.post(() -> downloaded(success));
                }
            });
        }

        void progress(int percent) {
            if (listener != null) {
                listener.onApkDownloadProgress(percent);
            }
            for (UpgradeViewProvider.DownloadListener l : downloadListeners) {
                l.onDownloadProcess(percent);
            }
        }

        void downloaded(boolean success) {
            // after the progress that the views post on to their own views
            main.post(() -> {
                for (UpgradeViewProvider.DownloadListener l : downloadListeners) {
                    l.onDownloadFinished(success);
                }
            });
            if (!success) {
                finish(listener, RESULT_DOWNLOAD_FAILED);
                return;
            }
            if (listener != null) {
                listener.onApkDownloadSucceeded();
            }
            // a view that follows no download (no forced upgrade) leaves the install to the SDK
            if (downloadListeners.isEmpty() && dialog.getActivity() != null) {
                install(dialog.getActivity());
            }
        }

        @Override
        public void install(Activity activity) {
            if (listener != null) {
                listener.onApkWillInstall();
            }
            Intent installer = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk),
                            "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(installer);
            dialog.dismissAllowingStateLoss();
            finish(listener, RESULT_DONE);
        }

        @Override
        public void dismiss() {
            dialog.dismissAllowingStateLoss();
            if (listener != null) {
                listener.onDialogDismiss();
            }
            finish(listener, RESULT_IGNORED);
        }

        @Override
        public void addDownloadListener(UpgradeViewProvider.DownloadListener l) {
            downloadListeners.add(l);
        }

        @Override
        public void removeDownloadListener(UpgradeViewProvider.DownloadListener l) {
            downloadListeners.remove(l);
        }
    }

    /** The SDK's dialog, showing the app's upgrade view. */
    public static class UpgradeDialog extends DialogFragment {
        Run run;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = run.view.createView(requireActivity(), inflater, run);
            run.view.bindData(run.info, 0);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            run.view.onFragmentResume();
        }

        @Override
        public void onPause() {
            run.view.onFragmentPause();
            super.onPause();
        }

        @Override
        public void onDestroyView() {
            run.view.onViewDestroyed();
            super.onDestroyView();
        }
    }
}
