// Hot-patch SDK (outside code): crash guard installed before a patch is loaded at start: a crash while a patch is applied removes the patch files, so the next start runs unpatched; the crash then goes on to the handler that was installed before.
package patchsupport;

import android.content.Context;

import com.kwai.robust.patchmanager.PatchManager;

public class PictureController implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public PictureController(Context context) {
        this.context = context;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            BundleConfig storage = PatchManager.getPatchStorage();
            if (storage != null && !storage.getPatchId().isEmpty()) {
                PatchManager.clearPatchDir(context);
            }
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
