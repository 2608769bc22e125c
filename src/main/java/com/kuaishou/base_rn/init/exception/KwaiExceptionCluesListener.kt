/*
 * Keeps a crash-monitor exception clue under the key "krn" that holds the current KRN context's
 * common log parameters. The clue is written when a bundle starts loading and when the page
 * resumes. It is removed when the page pauses.
 */
package com.kuaishou.base_rn.init.exception

import com.google.gson.JsonParser
import com.kuaishou.krn.listener.KrnBaseRequestListener
import com.kuaishou.krn.log.model.KrnLogCommonParams
import com.kwai.performance.stability.crash.monitor.util.CrashMonitorUtils
import com.kwai.robust.PatchProxy
import json.GsonHolder

/**
 * 侦听器，用于将相关的线索内容扔给crash-monitor
 */
class KwaiExceptionCluesListener : KrnBaseRequestListener() {
    companion object {
        /**
         * Shared key under which the clue is put and later removed.
         */
        const val KEY = "krn"
    }

    override fun onPageResume() {
        // Returns early when the patch hook handles the call.
        if (PatchProxy.applyVoid(null, this, KwaiExceptionCluesListener::class.java, "1")) return
        fillExceptionClues()
    }

    override fun onPagePause() {
        if (PatchProxy.applyVoid(null, this, KwaiExceptionCluesListener::class.java, "2")) return
        CrashMonitorUtils.getExceptionClues().remove(KEY)

    }

    override fun onBundleLoadStart() {
        if (PatchProxy.applyVoid(null, this, KwaiExceptionCluesListener::class.java, "3")) return
        fillExceptionClues()
    }

    fun fillExceptionClues() {
        if (PatchProxy.applyVoid(null, this, KwaiExceptionCluesListener::class.java, "4")) return
        // Builds the common params from mKrnContext, serialises them with Gson, then parses the
        // text back into a JSON tree before putting it as the clue.
        val commonParams = KrnLogCommonParams(mKrnContext)
        val jsonObject = GsonHolder.gson.toJson(commonParams)
        CrashMonitorUtils.putExceptionClue(KEY, JsonParser().parse(jsonObject).k())
    }
}
