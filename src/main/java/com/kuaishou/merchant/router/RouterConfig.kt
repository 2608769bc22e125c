/*
 * Holds what one route call carries: a Bundle, injected objects, a FragmentConfig and a
 * RouterRequest, each built on first read and reused afterwards.
 */
package com.kuaishou.merchant.router

import android.os.Bundle
import androidx.core.util.Consumer
import com.kuaishou.merchant.api.router.FragmentConfig
import router.RouterRequest

class RouterConfig {

    /**
     * 传参记录
     */
    val params: Bundle by lazy { Bundle() }

    /**
     * 传入数据对象
     */
    val injectParams: MutableMap<String, Any> by lazy { HashMap<String, Any>() }

    val fragmentConfig: FragmentConfig by lazy { FragmentConfig() }

    val activityConfig: RouterRequest by lazy { RouterRequest() }

    /**
     * Passes the live injectParams map to the consumer, then returns this instance so calls can be
     * chained.
     */
    fun configure(consumer: Consumer<Map<String, Any>>): RouterConfig {
        consumer.accept(this.injectParams)
        return this
    }
}
