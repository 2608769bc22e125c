/*
 * Serializable wrapper whose menu list may be null, which callers must handle.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

data class MainMenuBean(
    val menu: List<Menu>?
) : Serializable
