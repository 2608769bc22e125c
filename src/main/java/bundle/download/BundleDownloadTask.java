/*
 * Adapts one KRN bundle download to the download manager. startDownload turns the bundle
 * parameters into a request, submits it with this object as the listener, and returns the
 * manager's int result. Each manager callback first runs the parent listener's handling and then
 * forwards the event to the stored KrnDownloadListener, so both fields must be set before
 * startDownload is called.
 */
package bundle.download;

import app.download5.KrnDownloadParams;

import com.kuaishou.krn.network.download.KrnDownloadListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.download.SimpleDownloadListener;

public class BundleDownloadTask extends SimpleDownloadListener {
    public KrnDownloadParams bundle;
    public KrnDownloadListener listener;

    public BundleDownloadTask(KrnDownloadParams bundle, KrnDownloadListener listener) {
        this.bundle = bundle;
        this.listener = listener;
    }

    public int startDownload() {
        Object result = PatchProxy.apply(null, this, BundleDownloadTask.class, "1");
        // PatchProxyResult.class is the marker for no patch; any other value is a patched result
        // and is returned as the int.
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        DownloadTask.DownloadRequest downloadRequest = (new DownloadTask.DownloadRequest(this.bundle.getDownloadUrl()))
                .setDestinationDir(this.bundle.getDestinationDir())
                .setBizType("ReactNative")
                .setAllowedNetworkTypes(3)
                .setDestinationFileName(this.bundle.getDestinationFileName())
                .setRetryTimes(this.bundle.getRetryTimes())
                .setNeedCDNReport(true);
        // Preload bundles get priority 1000 and all others get 3000.
        if (this.bundle.isPreload()) {
            downloadRequest.setPriority(1000);
        } else {
            downloadRequest.setPriority(3000);
        }

        // This instance is passed as the listener, which is how the callbacks below receive the
        // request's events.
        return DownloadManager.m().x(downloadRequest, this);
    }

    @Override
    public void started(DownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, BundleDownloadTask.class, "2")) {
            return;
        }
        super.started(task);
        this.listener.start();
    }

    @Override
    public void progress(DownloadTask task, long current, long total) {

        // Long.valueOf boxes the two counts because PatchProxy takes object arguments.
        if (PatchProxy.isSupport(BundleDownloadTask.class) && PatchProxy.applyVoidThreeRefs(task, Long.valueOf(current), Long.valueOf(total), this, BundleDownloadTask.class, "3")) {
            return;
        }
        super.progress(task, current, total);
        this.listener.progress(current, total);
    }

    @Override
    public void completed(DownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, BundleDownloadTask.class, "4")) {
            return;
        }
        super.completed(task);
        // Reports the destination file from the bundle parameters, not a path read from the task.
        this.listener.completed(this.bundle.getDestinationFile());
    }

    @Override
    public void canceled(DownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, BundleDownloadTask.class, "5")) {
            return;
        }
        super.canceled(task);
        this.listener.canceled();
    }

    @Override
    public void error(DownloadTask task, Throwable e) {
        if (PatchProxy.applyVoidTwoRefs(task, e, this, BundleDownloadTask.class, "6")) {
            return;
        }
        super.error(task, e);
        this.listener.error(e);
    }


}
