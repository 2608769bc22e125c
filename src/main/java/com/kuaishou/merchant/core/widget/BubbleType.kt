/*
 * Defines two enum constants, TOP and BOTTOM, built with the integers 0 and 1 respectively.
 */
package com.kuaishou.merchant.core.widget

enum class BubbleType(type: Int) {
        TOP(0), BOTTOM(1)
    }
