package app.context;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

/**
 * A context whose configuration can force a UI mode (day/night); 0 keeps the base context's.
 * Subclasses change the resources further.
 */
public class ConfigContextWrapper extends ContextWrapper {
    private final int uiMode;

    public ConfigContextWrapper(Context base, int uiMode) {
        super(base);
        this.uiMode = uiMode;
    }

    /** The forced UI mode (Configuration.UI_MODE_*), or 0 for none. */
    public int getUiMode() {
        return uiMode;
    }

    private android.content.res.Resources overrideResources;

    /**
     * Makes this context's resources follow the given configuration (density, font scale, UI
     * mode...). It can be applied once, before the resources are first used.
     */
    public void applyConfiguration(Configuration override) {
        if (overrideResources != null) {
            throw new IllegalStateException("configuration already applied");
        }
        if (uiMode != 0) {
            override = new Configuration(override);
            override.uiMode = uiMode;
        }
        overrideResources = getBaseContext().createConfigurationContext(override).getResources();
    }

    @Override
    public android.content.res.Resources getResources() {
        if (overrideResources == null && uiMode != 0) {
            applyConfiguration(new Configuration());
        }
        return overrideResources != null ? overrideResources : super.getResources();
    }
}
