package com.kuaishou.merchant.turbonative.widget

/** Base of the native views the script renderer creates, shared with the dalrevan package. */
typealias TNBaseView<T> = com.kuaishou.merchant.dalrevan.widget.TNBaseView<T>
