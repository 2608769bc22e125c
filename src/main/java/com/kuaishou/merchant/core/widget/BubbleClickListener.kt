/*
 * Declares one callback, clickBubble, which takes no arguments and returns nothing, for
 * implementers to supply.
 */
package com.kuaishou.merchant.core.widget

interface BubbleClickListener {
        fun clickBubble()
    }
