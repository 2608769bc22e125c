/*
 * Base for a UI module that creates its view and picture controller once, caches them, and builds
 * a view controller from the pair on first access. obtainView and obtainController must both run
 * before viewController is read, because it dereferences both with !!.
 */
package com.kwai.library.kwaiplayerkit.framework.module.ui

import android.view.View
import android.view.ViewGroup
import dn0.PlayerModule
import playerkit.context.PictureController
import playerkit.context.PlayerKitContextAccess
import playerkit.context.ViewController
import lorrirel.GothamModuleData

abstract class UiModule : PlayerModule {

    var view: View? = null
        private set

    var controller: PictureController? = null
        private set

    // for internal use
    internal var context: PlayerKitContextAccess? = null

    /**
     * createExecutorPair runs at most once, on the first read of executorPair; a null result is
     * cached as well.
     */
    private val uiModuleExecutorPair by lazy { createExecutorPair() }

    open fun createExecutorPair(): Pair<Class<*>, Any>? = null
    val executorPair: Pair<Class<*>, Any>?
        get() = uiModuleExecutorPair

    open fun getRequiredModule(): GothamModuleData? {
        return null
    }

    private var _viewController = null as ViewController?

    abstract fun createView(parent: ViewGroup): View

    abstract fun createController(context: PlayerKitContextAccess): PictureController

    abstract fun createViewController(view: View, controller: PictureController): ViewController

    /**
     * The parent is used only when no view is cached yet, and later calls ignore it.
     */
    fun obtainView(parent: ViewGroup): View =
        view ?: createView(parent).also { view = it }

    fun obtainController(context: PlayerKitContextAccess): PictureController =
        controller ?: createController(context).also { controller = it }

    val viewController: ViewController get() {
        if (_viewController == null) {
            _viewController = createViewController(view!!, controller!!)
        }
        return _viewController!!
    }
}
