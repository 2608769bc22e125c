package app.account;

import app.status.Record;

import org.jetbrains.annotations.Nullable;

/**
 * getRecord may return null, so callers must check the result.
 */
public interface StatusPlugin extends BasePlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    @Nullable
    Record getRecord();
}
