package com.kuaishou.bowl.core;

/**
 * Host-supplied hooks of the bowl SDK that the trigger side queries at match time, such as how
 * many times a business type was counted (a pendant shown, for example). A hook left unset means
 * the host offers no answer; callers treat that as a count of 0.
 */
public class BowlSdkConfig {

    public final Options sdkConfig = new Options();

    public static final class Options {
        public CountQuery countQuery;
    }

    /** Counts kept by the host per business type. */
    public interface CountQuery {
        int queryCount(String bizType);
    }
}
