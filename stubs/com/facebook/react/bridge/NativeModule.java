// Stand-in for React Native's native module contract: a named module that JS can reach, with its lifecycle hooks.
package com.facebook.react.bridge;

public interface NativeModule {

    /** The name JavaScript uses for this module. */
    String getName();

    default void initialize() {
    }

    default boolean canOverrideExistingModule() {
        return false;
    }

    default void onCatalystInstanceDestroy() {
    }

    default void invalidate() {
    }
}
