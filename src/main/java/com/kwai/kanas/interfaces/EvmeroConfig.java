package com.kwai.kanas.interfaces;

import androidx.annotation.Nullable;

import okhttp3.Request;

/**
 * Settings of the event log library: the global sample rate of reported events and, optionally, a
 * per-request strategy. Rates are in [0, 1]; 1 keeps every event.
 */
public class EvmeroConfig {

    /** Decides the sample rate of the events about one request. */
    public interface SampleRateStrategy {
        float getRatio(Request request);
    }

    private final float sampleRate;
    @Nullable
    private final SampleRateStrategy sampleRateStrategy;

    public EvmeroConfig(float sampleRate, @Nullable SampleRateStrategy sampleRateStrategy) {
        this.sampleRate = Math.max(0f, Math.min(1f, sampleRate));
        this.sampleRateStrategy = sampleRateStrategy;
    }

    /** Every event kept, no per-request strategy. */
    public static EvmeroConfig defaults() {
        return new EvmeroConfig(1f, null);
    }

    public float sampleRate() {
        return sampleRate;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    /** The per-request strategy; without one, every request gets the global rate. */
    public SampleRateStrategy getSampleRateStrategy() {
        return sampleRateStrategy != null ? sampleRateStrategy : request -> sampleRate;
    }
}
