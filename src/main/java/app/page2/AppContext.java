/*
 * Holds a public, mutable Application reference that stays null until assigned and one shared
 * Gson; the singleton's getters simply return these static fields.
 */
package app.page2;

import android.app.Application;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppContext {

    @Nullable
    public static Application application;
    public static final AppContext instance = new AppContext();

    @NotNull
    public static final Gson gson = new Gson();

    @Nullable
    public final Application getApplication() {
        return application;
    }

    @NotNull
    public final Gson getGson() {
        return gson;
    }
}
