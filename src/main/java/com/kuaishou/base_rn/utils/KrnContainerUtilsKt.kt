@file:JvmName("KrnContainerUtilsKt")

package com.kuaishou.base_rn.utils

import app.config2.SwitchConfigManagerImpl

/**
 * 开关 krnCloseSaveInstanceState，默认 false
 * */
val krnCloseSaveInstanceState = lazy { SwitchConfigManagerImpl.getInstance().getBooleanValue("krnCloseSaveInstanceState", false) }

/**
 * 是否关闭 SaveInstanceState
 * */
fun isKrnCloseSaveInstanceState() = krnCloseSaveInstanceState.value
