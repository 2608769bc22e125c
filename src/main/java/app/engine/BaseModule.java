package app.engine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the engine's modules, an {@link Engine} over shared preferences: each module supplies
 * its preferences, how it reports a misuse, and how it reopens its store from a new context.
 */
public abstract class BaseModule implements Engine {
    /** The preferences this module reads and writes. */
    public abstract SharedPreferences getPrefs();

    /** Reports a misuse of the module (for example a bad argument) without throwing. */
    public abstract void reportError(String msg);

    /** Reopens the module's store from {@code context}; later getPrefs calls use the new one. */
    public abstract void rebind(Context context);
}
