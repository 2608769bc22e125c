/*
 * Keeps a crash-report clue under the key krn that describes the current KRN context while a page
 * is active. Resuming a page or starting a bundle load writes a fresh clue, and pausing a page
 * removes it. As a result, crashes recorded between a pause and the next resume or bundle load
 * carry no KRN clue.
 */
package com.kuaishou.base_rn.init.exception;

import com.google.gson.JsonParser;
import com.kuaishou.krn.listener.KrnBaseRequestListener;
import com.kuaishou.krn.log.model.KrnLogCommonParams;
import com.kwai.performance.stability.crash.monitor.util.MonitorLogger;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

import json.GsonProvider;

public final class KwaiExceptionCluesListener extends KrnBaseRequestListener {
    @NotNull
    public static final String KEY = "krn";

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public void onPageResume() {
        if (!PatchProxy.applyVoid((Object[]) null, this, KwaiExceptionCluesListener.class, "1")) {
            fillExceptionClues();
        }
    }

    @Override
    public void onPagePause() {
        if (!PatchProxy.applyVoid((Object[]) null, this, KwaiExceptionCluesListener.class, "2")) {
            MonitorLogger.getExceptionClues().remove(KEY);
        }
    }

    @Override
    public void onBundleLoadStart() {
        if (PatchProxy.applyVoid((Object[]) null, this, KwaiExceptionCluesListener.class, "3")) {
            return;
        }
        fillExceptionClues();
    }

    public final void fillExceptionClues() {
        if (PatchProxy.applyVoid((Object[]) null, this, KwaiExceptionCluesListener.class, "4")) {
            return;
        }
        // Serializes the context's common log parameters with the shared Gson instance, then
        // reparses and reprints the JSON, so the stored string is in JsonParser's compact form.
        String exceptionClue = GsonProvider.gson.toJson(new KrnLogCommonParams(this.getMKrnContext()));
        MonitorLogger.putExceptionClue(KEY, JsonParser.parseString(exceptionClue).toString());
    }

    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
