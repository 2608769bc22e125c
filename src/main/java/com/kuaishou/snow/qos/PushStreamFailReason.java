/*
 * Declares a String tag with SOURCE retention for push-stream failure reasons, readable from both
 * Java and Kotlin. The three reason strings are interface constants. A nested class copies them
 * under shorter names and is exposed through the singleton Companion, so Kotlin-style access such
 * as Companion.FATAL_ERROR gives the same string as the long Java name.
 */
package com.kuaishou.snow.qos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * Both the Java and the Kotlin retention are SOURCE, so the tag is dropped after compilation.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface PushStreamFailReason {

    @NotNull
    public static final PushStreamFailReasonConstants Companion = PushStreamFailReasonConstants.INSTANCE;

    @NotNull
    public static final String PUSH_STREAM_FAIL_REASON_FATAL_ERROR = "FatalError";
    @NotNull
    public static final String PUSH_STREAM_FAIL_REASON_DISCONNECTED_FROM_MEDIA_SERVER = "DisconnectedFromMediaServer";
    @NotNull
    public static final String PUSH_STREAM_FAIL_REASON_NETWORK_NOT_GOOD = "NetworkNotGood";

    /**
     * Each field here copies an outer constant, so the short and long names always hold equal
     * strings; editing the outer value changes both.
     */
    final class PushStreamFailReasonConstants {
        public static final PushStreamFailReasonConstants INSTANCE = new PushStreamFailReasonConstants();
        @NotNull
        public static final String FATAL_ERROR = PUSH_STREAM_FAIL_REASON_FATAL_ERROR;
        @NotNull
        public static final String DISCONNECTED_FROM_MEDIA_SERVER = PUSH_STREAM_FAIL_REASON_DISCONNECTED_FROM_MEDIA_SERVER;
        @NotNull
        public static final String NETWORK_NOT_GOOD = PUSH_STREAM_FAIL_REASON_NETWORK_NOT_GOOD;

    }
}
