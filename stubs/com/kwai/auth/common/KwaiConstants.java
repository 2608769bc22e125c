// Stand-in for the sign-in SDK's constants: the platforms an authorization can go through and the codes it reports.
package com.kwai.auth.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class KwaiConstants {

    /** The main app and its lite app. */
    public static final String PLATFORM_KWAI_APP = "kwai_app";
    public static final String PLATFORM_NEBULA_APP = "nebula_app";

    /** Reported when no app that can authorize is there. */
    public static final int ERROR_AUTH_APP_NOT_INSTALLED = -1005;
    /** Reported when the installed app is too old to authorize. */
    public static final int ERROR_AUTH_APP_VERSION_TOO_LOW = -1006;

    /** A platform name, one of the PLATFORM_ constants. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
    }

    private KwaiConstants() {
    }
}
