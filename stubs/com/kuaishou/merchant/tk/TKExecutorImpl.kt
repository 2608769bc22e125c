// Stand-in for the TK runtime's load reporter: writes load results and timings to logcat.
package com.kuaishou.merchant.tk

import android.util.Log

class TKExecutorImpl private constructor() {

    fun reportLoadResult(success: Int, code: Int, message: String?) {
        Log.i(TAG, "load result success=$success code=$code message=$message")
    }

    fun reportLoadTime(type: Int, code: Int, message: String?, startTime: Long, callbackTime: Long) {
        Log.i(TAG, "load time type=$type code=$code cost=${callbackTime - startTime}ms $message")
    }

    companion object {
        private const val TAG = "TKExecutor"

        @JvmStatic
        val instance: TKExecutorImpl by lazy { TKExecutorImpl() }
    }
}
