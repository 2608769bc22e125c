/*
 * Serializable holder for one show flag, which defaults to true.
 */
package com.kuaishou.biz_home.homepage.model.bean

import java.io.Serializable

data class DismissSocialWechatViewSwitch(
    val show:Boolean = true,
): Serializable
