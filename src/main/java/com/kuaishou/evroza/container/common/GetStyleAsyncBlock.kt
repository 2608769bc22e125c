package com.kuaishou.evroza.container.common

import com.kuaishou.bowl.core.component.a_2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import d21.d0_2

import kotlin.coroutines.jvm.internal.SuspendLambda

import l21.c_2

import n21.b_2

import q31.l0_2

import x21.p_2

class `ExtensionKt$getStyleAsync$2`(
        @JvmField val `$this_getStyleAsync`: a_2,
        completion: c_2<Unit>
) : SuspendLambda(2, completion), p_2<l0_2, c_2<Unit>, Any?> {
  @JvmField var label: Int = 0
  @JvmField var `p$`: l0_2? = null

  override fun invokeSuspend(result: Any?): Any? {
    val proxyResult =
        PatchProxy.applyOneRefs(result,
                                this,
                                `ExtensionKt$getStyleAsync$2`::class.java,
                                "1")
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult
    }
    b_2.h()
    if (label != 0) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    // Rethrows a failure carried by the resume result
    d0_2.n(result)
    return ow.a_2.j(`$this_getStyleAsync`)
  }

  override fun create(value: Any?, completion: c_2<*>): c_2<Unit> {
    val proxyResult =
        PatchProxy.applyTwoRefs(value,
            completion,
            this,
            `ExtensionKt$getStyleAsync$2`::class.java,
            "2")
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult as c_2<Unit>
    }
    val create = `ExtensionKt$getStyleAsync$2`(`$this_getStyleAsync`, completion as c_2<Unit>)
    create.`p$` = value as l0_2
    return create as c_2<Unit>
  }

  override fun invoke(value: Any?, completion: Any?): Any? {
    val proxyResult =
        PatchProxy.applyTwoRefs(value,
            completion,
            this,
            `ExtensionKt$getStyleAsync$2`::class.java,
            "3")
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult
    }
    return (create(value, completion as c_2<*>) as `ExtensionKt$getStyleAsync$2`).invokeSuspend(Unit)
  }
}
