package com.kuaishou.merchant.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Start of the privacy consent flow: records when the flow began (relative to the app launch),
 * like {@link PrivacyProcessTracker}, and stores it in the given state bundle when there is one.
 */
public final class PrivacyBootstrap {

    private PrivacyBootstrap() {
    }

    public static void init(@Nullable Bundle outState) {
        PrivacyProcessTracker.putStartTime(outState);
    }
}
