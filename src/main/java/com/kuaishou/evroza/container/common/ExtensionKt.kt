/*
 * Wraps ComponentUtils.getStyle as a suspend extension on a nullable Component, run inside
 * coroutineScope.
 */
package com.kuaishou.evroza.container.common

import com.kuaishou.bowl.core.component.Component
import containerutil.ComponentUtils
import kotlinx.coroutines.coroutineScope

suspend fun Component?.getStyleAsync() = coroutineScope {
  ComponentUtils.getStyle(this@getStyleAsync)
}
