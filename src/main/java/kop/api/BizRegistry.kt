package kop.api

import app.kop.bundle.BizEvent2

/**
 * 按业务类型提供业务条目的接口。
 */
interface BizRegistry {

    /**
     * 当前存在的业务事件对应的 条目名称以及个数
     */
    fun getBizCounts(bizType: String): Map<String, Int>

    /**
     * 当前存在的业务事件对应的条目数组
     */
    fun getBizItems(bizType:String): List<BizEvent2>
}
