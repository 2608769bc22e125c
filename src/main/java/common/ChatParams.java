package common;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;

/**
 * Process-wide host hooks. The app installs a {@link Provider} at start-up; shared code asks it for
 * the context, the process name, Gson, request signing, native library loading and the folder of
 * the preference files.
 */
public final class ChatParams {

    /** Installed by the application before anything else reads it. */
    public static volatile Provider provider;

    private ChatParams() {
    }

    public interface Provider {
        Context getContext();

        String getProcessName();

        Gson getGson();

        /** Signature of the given text for request signing. */
        String getClock(String text);

        void loadLibrary(String name);

        File getSharedPrefsDir();

        /** Name of the host app. */
        String getName();
    }
}
