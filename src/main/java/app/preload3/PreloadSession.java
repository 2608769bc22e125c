/*
 * Mutable state for one preload run of a PreloadInput: a scene config, the collected images,
 * pending path requests and a completion flag.
 */
package app.preload3;

import androidx.annotation.RestrictTo;

import com.kuaishou.evroza.imagepreloader.model.SceneConfig;
import com.kuaishou.evroza.imagepreloader.processor.model.PreloadImage;

import java.util.ArrayList;
import java.util.List;

import dranebex.config.PreloadPathConfig;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class PreloadSession {
    public final PreloadInput input;
    // Volatile so that a markFinished call on one thread is seen by isFinished on others; nothing
    // in this class sets it back to false.
    public volatile boolean finished = false;
    // Null until something assigns it, as is pendingRequests.
    public SceneConfig sceneConfig;
    public final List<PreloadImage> preloadImages = new ArrayList();
    public List<PreloadPathConfig> pendingRequests;

    public PreloadSession(PreloadInput preloadInput) {
        this.input = preloadInput;
    }

    public void markFinished() {
        this.finished = true;
    }

    public PreloadInput getInput() {
        return this.input;
    }

    public boolean isFinished() {
        return this.finished;
    }
}
