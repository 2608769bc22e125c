/*
 * Declares an enum type that has no constants, so it has no values.
 */
package com.kuaishou.biz_misc.newcontainer.model

enum class NewHomeModel
