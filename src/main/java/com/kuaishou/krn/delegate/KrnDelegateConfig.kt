package com.kuaishou.krn.delegate

/**
 * Options a host hands to the React Native page container: whether the container shows its own
 * loading view and whether back presses go to the JS page first.
 */
class KrnDelegateConfig @JvmOverloads constructor(
    var showLoading: Boolean = true,
    var backToJsFirst: Boolean = true,
)
