/*
 * Runtime-retained annotation defining three int library load states: 0 for none, 1 for lite, 2
 * for full.
 */
package com.kuaishou.merchant.tk.api.loader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface LibraryLoadStatus {

    @NotNull
    Companion Companion = LibraryLoadStatus.Companion.INSTANCE;

    /**
     * Repeats the same three values; the private constructor leaves INSTANCE, also exposed as the
     * Companion field, as the only instance.
     */
    final class Companion {

        private Companion() {
        }

        public static final Companion INSTANCE = new Companion();

        public static final int LOADED_NONE = 0;
        public static final int LOADED_LITE_LIBRARIES = 1;
        public static final int LOADED_FULL_LIBRARIES = 2;
    }

    /**
     * LoadLibrary 状态
     * LOADED_NONE表示还没有加载任何so
     */
    int LOADED_NONE = 0;

    int LOADED_LITE_LIBRARIES = 1;

    int LOADED_FULL_LIBRARIES = 2;

}
