// Stand-in for ML Kit's on-device text recognizer (an engine: the recognition model and its native
// OCR pipeline are not part of this build). It takes images as the client does, checks them and
// answers on a worker thread; with no model to run, each recognition fails with an exception
// that says so, and the caller's failure path runs.
package xg;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextRecognizer implements Closeable {
    /** The smallest side the recognizer reads, in pixels. */
    private static final int MIN_IMAGE_SIDE = 32;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "text-recognizer");
        thread.setDaemon(true);
        return thread;
    });

    @NonNull
    private final yg.a_2 options;
    private volatile boolean closed;

    TextRecognizer(@NonNull yg.a_2 options) {
        this.options = options;
    }

    /** Recognizes the text in [image]; the task fails when it cannot be read. */
    @NonNull
    public Task<a_2> C(@NonNull InputImage image) {
        Task<a_2> task = new Task<>();
        if (closed) {
            task.trySetException(new IllegalStateException("This detector is already closed!"));
            return task;
        }
        WORKER.execute(() -> {
            if (image.getWidth() < MIN_IMAGE_SIDE || image.getHeight() < MIN_IMAGE_SIDE) {
                task.trySetException(new IllegalArgumentException("InputImage width and height should be at least "
                        + MIN_IMAGE_SIDE + " pixels, got " + image.getWidth() + "x" + image.getHeight()));
            } else {
                task.trySetException(new UnsupportedOperationException("Text recognition model for script '"
                        + options.getScript() + "' is not available on this device"));
            }
        });
        return task;
    }

    @Override
    public void close() {
        closed = true;
    }
}
