/*
 * A sink that reports itself as disabled and synchronous, with no file name.
 */
package app.log8;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;

public class NullLogSink implements LogSink {
    @Override
    public void write(@NonNull LogEntry entry) {
        if (PatchProxy.applyVoidOneRefs(entry, this, NullLogSink.class, "1")) {
            return;
        }
        // The entry is still formatted and the text discarded, so a failure inside an entry's
        // toString surfaces here too.
        entry.toString();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public @Nullable String getFileName() {
        return null;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
