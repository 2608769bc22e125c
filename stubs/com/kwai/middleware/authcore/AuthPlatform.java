// Stand-in for the auth SDK's list of third-party sign-in platforms.
package com.kwai.middleware.authcore;

/** A third-party platform the user can sign in with; the id names it in sign-in requests. */
public enum AuthPlatform {
    KWAI("kwai");

    private final String id;

    AuthPlatform(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
