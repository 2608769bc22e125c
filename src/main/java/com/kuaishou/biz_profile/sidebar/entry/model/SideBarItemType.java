/*
 * Runtime-retained annotation whose constants name two sidebar item kinds, "entry" and "divider".
 * Companion repeats the same two strings under *_TYPE names, so either spelling compares equal.
 */
package com.kuaishou.biz_profile.sidebar.entry.model;

import static com.kuaishou.biz_profile.sidebar.entry.model.SideBarItemType.Companion.INSTANCE;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public abstract @interface SideBarItemType {
    
    @NotNull
    public static final Companion Companion = INSTANCE;
    @NotNull
    public static final String ENTRY = "entry";
    @NotNull
    public static final String DIVIDER = "divider";
    
    public static final class Companion {
        
        @NotNull
        public static final String ENTRY_TYPE = "entry";
        
        @NotNull
        public static final String DIVIDER_TYPE = "divider";

        /**
         * The only instance of Companion, also exposed as the annotation's Companion field through
         * the static import.
         */
        public static final Companion INSTANCE = new Companion();
        
        private Companion() {
            super();
        }
    }
}
