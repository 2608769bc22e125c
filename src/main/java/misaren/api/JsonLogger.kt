package misaren.api

import com.google.gson.JsonElement

/**
 * JsonLogger
 * 具备输出 JSON 日志的能力，子类需提供覆写 logJson 方法给出日志 JSON 数据
 */
interface JsonLogger<CHILD> {

    /**
     * logJson
     * 输出一段 JSON 数据日志，子类说明
     */
    fun logJson(child: CHILD, json: JsonElement)

}
