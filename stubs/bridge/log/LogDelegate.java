// Stand-in for the bridge framework's log sink: where the bridge writes its log lines, by level.
package bridge.log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LogDelegate {

    void v(@NotNull String tag, @NotNull String msg, @Nullable Throwable e);

    void d(@NotNull String tag, @NotNull String msg, @Nullable Throwable e);

    void i(@NotNull String tag, @NotNull String msg, @Nullable Throwable e);

    void w(@NotNull String tag, @NotNull String msg, @Nullable Throwable e);

    void e(@NotNull String tag, @NotNull String msg, @Nullable Throwable e);
}
