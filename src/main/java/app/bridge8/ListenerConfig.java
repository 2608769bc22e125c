/*
 * Holds one listener registration: an optional Fragment, a tag, an optional hint, an IListener and
 * two flags, ready and attached. The fields are public and mutable, so they are set by direct
 * assignment, while the getters only read them.
 */
package app.bridge8;

import androidx.fragment.app.Fragment;

import com.kuaishou.render.engine.communication.interfaces.IListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListenerConfig {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public Fragment fragment;
    @NotNull
    public String tag;
    @Nullable
    public String hint;
    @NotNull
    public IListener listener;
    public boolean ready;
    public boolean attached;

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    @Nullable
    public final String getHint() {
        return this.hint;
    }

    @Nullable
    public final Fragment getFragment() {
        return this.fragment;
    }

    @NotNull
    public final IListener getListener() {
        return this.listener;
    }

    public final boolean isAttached() {
        return this.attached;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final static class Companion {
        public Companion() {
        }
        /**
         * The marker argument is ignored. This constructor only delegates to the no-argument one,
         * and Companion declares no other members.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
