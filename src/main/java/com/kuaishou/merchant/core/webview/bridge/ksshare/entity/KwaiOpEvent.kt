/*
 * Immutable record of one share-panel operation event, made only through the three companion
 * factories, one per Type; each keeps the operation's ClientContext and its OperationModel, and
 * only fail passes an error, which may itself be null.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.entity

import client.ClientContext

/**
 * What happened to one share-panel operation: it started, finished, or failed with an error.
 */
class KwaiOpEvent private constructor(
    @JvmField val type: Type,
    @JvmField val operation: ClientContext,
    @JvmField val model: OperationModel,
    @JvmField val error: Throwable?
) {
    enum class Type { START, SUCCESS, FAIL }

    companion object {
        @JvmStatic
        fun start(operation: ClientContext, model: OperationModel) = KwaiOpEvent(Type.START, operation, model, null)

        @JvmStatic
        fun success(operation: ClientContext, model: OperationModel) = KwaiOpEvent(Type.SUCCESS, operation, model, null)

        @JvmStatic
        fun fail(operation: ClientContext, model: OperationModel, error: Throwable?) =
            KwaiOpEvent(Type.FAIL, operation, model, error)
    }
}
