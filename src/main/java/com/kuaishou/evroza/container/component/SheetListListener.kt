/*
 * Callbacks SheetListContainer implements for sheet drag, idle, expand and loading states.
 */
package com.kuaishou.evroza.container.component

interface SheetListListener {
    fun onStateDragging(progress : Float)
    fun onStateIdle()
    fun onStateExpand()
    fun onStateLoading()
}
