// Sign-in SDK's constants (outside code): the annotations that mark an auth request's mode fields.
package com.kwai.middleware.authcore.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CommonConstants {
    private CommonConstants() {
    }

    /** Marks a String that names how the user is asked to authorize. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthMode {
    }

    /** Marks an int that selects the sign-in type (1 or 2). */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
    }

    /** Marks a String that names how a phone number is used to sign in. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MobileMode {
    }
}
