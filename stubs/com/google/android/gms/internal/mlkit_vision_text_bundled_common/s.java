// Outside code (ML Kit's bundled protobuf-lite runtime): the base class of generated lite message builders.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public abstract class s<MessageType extends t_2, BuilderType extends s<MessageType, BuilderType>> implements Cloneable {
    /** The default instance of the message type being built. */
    public final MessageType b;

    /** The message being built. */
    public MessageType c;

    /** Whether {@link #c} has been handed out by build() and must be copied before the next change. */
    public boolean d;

    @SuppressWarnings("unchecked")
    public s(MessageType defaultInstance) {
        this.b = defaultInstance;
        this.c = defaultInstance == null ? null : (MessageType) defaultInstance.k();
        this.d = false;
    }

    /** Copies the message before a change if it was already built. */
    @SuppressWarnings("unchecked")
    public final void j() {
        if (d || (c != null && !c.m())) {
            MessageType copy = (MessageType) b.k();
            t_2.copyFields(c, copy);
            c = copy;
            d = false;
        }
    }

    /** The message as built so far, made read-only. */
    public MessageType F() {
        if (d) {
            return c;
        }
        c.n();
        d = true;
        return c;
    }

    /** Builds the message; fails if it is not initialized. */
    public final MessageType G() {
        MessageType result = F();
        if (!result.a()) {
            throw new IllegalStateException("Message was missing required fields.");
        }
        return result;
    }

    /** Merges the set fields of another message of the same type into this builder. */
    @SuppressWarnings("unchecked")
    public final BuilderType g(MessageType other) {
        j();
        if (b != null && !b.equals(other)) {
            t_2.mergeFields(other, c, b);
        }
        return (BuilderType) this;
    }

    /** Whether the message being built is initialized. */
    public final boolean a() {
        return c == null || c.a();
    }

    /** The default instance of the message type being built. */
    public final v_2 b() {
        return b;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BuilderType clone() {
        BuilderType builder = (BuilderType) b.f();
        MessageType copy = (MessageType) b.k();
        t_2.copyFields(F(), copy);
        ((s<MessageType, BuilderType>) builder).c = copy;
        return builder;
    }
}
