// KOP debug tools (outside code): base of its debug pages, which all work on one business type.
package com.kwai.kop.debug.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The business type comes in the "biz_type" extra; it is also the name shown in the title.
 */
open class KopDebugBaseActivity : AppCompatActivity() {

    protected val mBizType: String by lazy { intent?.getStringExtra("biz_type").orEmpty() }

    protected val mDisplayBizName: String
        get() = mBizType
}
