/*
 * Callbacks that report a sheet list's drag offset and its idle, expanded and loading states.
 */
package com.kuaishou.pagedy.container.component

interface SheetListListener {
    fun onStateDragging(offset: Float)
    fun onStateIdle()
    fun onStateExpand()
    fun onStateLoading()
}
