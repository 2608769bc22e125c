/*
 * TextureView that owns one TextureListenerDispatcher and installs it as its only
 * SurfaceTextureListener at construction; callers add listeners to that dispatcher instead of
 * replacing it. Every constructor chains to the three-argument one, which calls initListenerProxy.
 * The public setSurfaceTextureListener throws unless PatchProxy handles it, so initListenerProxy
 * reaches the real setter through super.
 */
package com.kwai.framework.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;

import app.listener2.TextureListenerDispatcher;

public class TextureViewProxy extends TextureViewCompat{

    /**
     * Public and non-final; assigning a new object here does not register it with the TextureView,
     * because only initListenerProxy calls the real setter.
     */
    public TextureListenerDispatcher listenerProxy;

    public TextureViewProxy(@NonNull Context context) {
        this(context, null);
    }

    public TextureViewProxy(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TextureViewProxy(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListenerProxy();
    }

    public void addSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, TextureViewProxy.class, "2")) {
            return;
        }

        this.listenerProxy.add(listener);
    }

    /**
     * Takes no argument and calls clear() on the dispatcher, so it cannot remove one listener on
     * its own.
     */
    public void removeSurfaceTextureListener() {
        if (PatchProxy.applyVoid(null, this, TextureViewProxy.class, "4")) {
            return;
        }

        this.listenerProxy.clear();
    }

    /**
     * Final, so no subclass override can run during construction.
     */
    public final void initListenerProxy(){
        if (PatchProxy.applyVoid(null, this, TextureViewProxy.class, "5")) {
            return;
        }

        // The null check makes repeat calls harmless: a second call neither creates nor installs
        // another dispatcher.
        if (this.listenerProxy == null){
            this.listenerProxy = new TextureListenerDispatcher();
            super.setSurfaceTextureListener(this.listenerProxy);
        }
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, TextureViewProxy.class, "1")) {
            return;
        }
        // Rejects direct setting so the dispatcher stays installed; the message tells callers to
        // use the add and remove methods instead.
        throw new UnsupportedOperationException("不支持直接设置listener 请使用对应的add,和remove方法");
    }
}
