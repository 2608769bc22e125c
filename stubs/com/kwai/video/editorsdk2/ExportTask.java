// Stand-in for the video editor engine's export task: no native encoder runs here, so an export
// writes the project's first source file to the output as it is, in chunks, reporting progress.
package com.kwai.video.editorsdk2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.minecraft.model.EditorSdk2V2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the first track asset's file byte for byte to the output path on a daemon thread, in 64
 * KiB chunks, with no engine encoding, so the context and export options go unused. Progress is
 * bytes written over the source length, capped at 1. A cancel deletes the partial output. An empty
 * project or an I/O error ends in onError.
 */
public class ExportTask {

    private static final int CHUNK_SIZE = 64 * 1024;

    @Nullable
    protected final Context context;
    @Nullable
    protected final EditorSdk2V2.VideoEditorProject project;
    protected final String outputPath;
    @Nullable
    protected final EditorSdk2.ExportOptions options;
    @Nullable
    private volatile ExportEventListener listener;
    private volatile boolean started;
    private volatile boolean cancelled;
    private volatile boolean released;

    public ExportTask(@Nullable Context context, @Nullable EditorSdk2V2.VideoEditorProject project,
            String outputPath, @Nullable EditorSdk2.ExportOptions options) {
        this.context = context;
        this.project = project;
        this.outputPath = outputPath;
        this.options = options;
    }

    public void setExportEventListener(@Nullable ExportEventListener listener) {
        this.listener = listener;
    }

    /** Starts the export on its own thread; a second call does nothing. */
    public synchronized void run() {
        if (started || released) {
            return;
        }
        started = true;
        Thread thread = new Thread(this::export, "ExportTask");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the export; the listener hears onCancelled. */
    public void cancel() {
        cancelled = true;
    }

    /** Frees the task; no callback follows. */
    public void release() {
        released = true;
        cancelled = true;
        listener = null;
    }

    /** No engine error codes exist here, so the error detail is always absent. */
    @Nullable
    public EditorSdk2.EditorSdkError getError() {
        return null;
    }

    public String getOutputPath() {
        return outputPath;
    }

    @Nullable
    private String sourcePath() {
        if (project == null || project.trackAssetsSize() == 0) {
            return null;
        }
        return project.trackAssets(0).assetPath();
    }

    private void export() {
        String source = sourcePath();
        if (source == null) {
            notifyError();
            return;
        }
        File in = new File(source);
        File out = new File(outputPath);
        long total = Math.max(1L, in.length());
        long written = 0;
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[CHUNK_SIZE];
            int read;
            while ((read = is.read(buffer)) != -1) {
                if (cancelled) {
                    break;
                }
                os.write(buffer, 0, read);
                written += read;
                ExportEventListener l = listener;
                if (l != null) {
                    l.onProgress(this, Math.min(1d, written / (double) total));
                }
            }
        } catch (IOException e) {
            out.delete();
            notifyError();
            return;
        }
        ExportEventListener l = listener;
        if (cancelled) {
            out.delete();
            if (l != null) {
                l.onCancelled(this);
            }
        } else if (l != null) {
            l.onFinished(this, new EditorSdk2.RenderRange[0]);
        }
    }

    private void notifyError() {
        ExportEventListener l = listener;
        if (l != null && !released) {
            l.onError(this);
        }
    }
}
