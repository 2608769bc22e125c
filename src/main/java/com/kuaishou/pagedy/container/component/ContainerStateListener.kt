package com.kuaishou.pagedy.container.component

/** State changes of a sheet list container; every callback does nothing unless overridden. */
interface ContainerStateListener {

    /** The sheet was pulled open (expanded). */
    fun onStateExpand() {}

    /** The sheet came back to rest. */
    fun onStateIdle() {}

    /** Loading of the content started. */
    fun onStartLoading() {}

    /** Loading of the content ended. */
    fun onEndLoading() {}
}
