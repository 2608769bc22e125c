// Stand-in for the startup monitor's mode checks: whether a cold, warm or hot start may be tracked now, from the app's startup mode state.
package startupmode

import app.startup.StartupModes

fun isPrimaryMode(): Boolean = StartupModes.primary && !StartupModes.lock

fun isSecondaryMode(): Boolean = StartupModes.secondary && !StartupModes.lock

fun isTertiaryMode(): Boolean = StartupModes.tertiary && !StartupModes.lock
