package app.bundle.cleanup

import com.kwai.kxb.KxbManager

/** The bundle manager's run settings that the update and cleanup steps read. */
object CleanupConfig {

    /** Whether the bundle manager runs in a debug (not release) build. */
    val isDebugEnabled: Boolean
        get() = !KxbManager.getConfig().getEnvironment().isRelease()
}
