package com.kuaishou.merchant.core.api.bridge;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The fragments that bridge calls may open by name. register() prepares the table once at
 * bridge set-up; modules add their factories with registerFragment.
 */
public final class MerchantFragmentRegistrar {

    /** Builds a new fragment for a bridge call. */
    public interface FragmentFactory {
        Fragment create();
    }

    private static final Map<String, FragmentFactory> FACTORIES = new ConcurrentHashMap<>();
    private static volatile boolean registered;

    private MerchantFragmentRegistrar() {
    }

    public static void register() {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }

    public static void registerFragment(String name, FragmentFactory factory) {
        if (name != null && factory != null) {
            FACTORIES.put(name, factory);
        }
    }

    @Nullable
    public static Fragment create(String name) {
        FragmentFactory factory = name == null ? null : FACTORIES.get(name);
        return factory == null ? null : factory.create();
    }
}
