/*
 * Abstract frame-rate sampler contract: subclasses provide start, stop, running and support
 * checks, the current rate and an optional event, while the base class only holds an enabled flag.
 */
package fps;

import com.kuaishou.krn.apm.fps.FpsEvent;

import org.jetbrains.annotations.Nullable;

public abstract class FpsSampler {

    public boolean enabled;

    public abstract void start();

    public abstract void stop();

    public abstract boolean isRunning();

    public abstract boolean isSupported();

    public abstract int getFps();

    @Nullable
    public abstract FpsEvent getEvent();

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
