/*
 * Turns a WsdReportData subclass into a JsonObject by reflection, reading the fields of the
 * runtime class and of every superclass. serialize drops fields that Gson would drop or that carry
 * Exclude, and names each remaining field by its @SerializedName. writeCommonFields spreads the
 * common map into top-level keys. A field that throws is logged and skipped, so the rest still
 * appear.
 */
package com.kwai.sdk.wsd.serialize

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.Excluder
import com.kwai.sdk.wsd.model.WsdReportData
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.HashMap
import java.util.LinkedList
import logging.WsdLogger
import ng.b_2

/**
 * Gson序列化WsdReportData，对其children无法被序列化问题进行规避
 */
open class WsdReportDataSerializer(mLogger: WsdLogger? = null) : JsonSerializer<WsdReportData>{
    private val excluder: Excluder = Excluder.DEFAULT
    var logger: WsdLogger? = mLogger




    override fun serialize(src: WsdReportData, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {


        val json = JsonObject()
        val fields = getSerializableFields(src.javaClass)
        for (field in fields) {
            if(shouldExclude(field)){
                continue
            }
            try {
                b_2.a().b(field)
                val name = getSerializedName(field)
                val value = field[src]
                val fieldClass = field.declaringClass
                if (!writeCommonFields(fieldClass, name, value, json, context)) {
                    json.add(name, context.serialize(value))
                }
            } catch (e: Throwable) {
                logger?.log(TAG + " serialize: field=" + field.name + " got exception=" + e.localizedMessage)
            }
        }
        return json
    }



    /**
     * 判断是否要进行序列化， 跟GSON保持一致
     */
    private fun shouldExclude(field: Field): Boolean {
        if (field.getAnnotation(Exclude::class.java) != null) {
            return true
        }

        // Excluder.DEFAULT applies Gson's default rules, so static and transient fields are
        // skipped; true selects the serialization direction.
        return excluder.excludeClass(field.type, true) || excluder.excludeField(field, true)
    }


    private fun getSerializableFields(clazz: Class<*>): List<Field> {
        val result: MutableList<Field> = LinkedList()

        var parent: Class<*>? = clazz
        while (parent != Any::class.java && parent != null) {

                val fields = parent.declaredFields
                parent = parent.superclass
                if(fields.isEmpty()){
                    continue
                }
                result.addAll(fields)

        }
        // Reversing puts the base class's fields before the subclass's: subclass [a, b] over base
        // [c, d] collects as [a, b, c, d] and leaves as [d, c, b, a].
        result.reverse()
        return result
    }

    private fun getSerializedName(field: Field): String {

        val annotation = field.getAnnotation(SerializedName::class.java)
        // Alternate names are ignored; without the annotation the JVM field name is used.
        return annotation?.value ?: field.name

    }


    private fun writeCommonFields(fieldClass: Class<*>, name: String, value: Any?, json: JsonObject, context: JsonSerializationContext): Boolean{

        // The field must be declared in WsdReportData and serialized under "common"; a subclass
        // field with that name is written normally.
        if (fieldClass == WsdReportData::class.java && COMMON_KEY == name) {
            // 特殊处理"common"字段，将其键值平铺到顶层
            if(value !is HashMap<*,*>){
                // A null or non-HashMap value returns false, so the caller writes it under
                // "common".
                return false
            }
            value.entries.forEach { entry ->
                val entryKey = entry.key
                val entryValue = entry.value
                val jsonElement = context.serialize(entryKey)
                jsonElement?.let{
                    // 基本类型取原始字符串，避免键带引号
                    val key = if(it is JsonPrimitive) {
                        // A key "uid" becomes uid rather than "\"uid\"", so {"uid": "7"} adds
                        // "uid": "7" at the top level and replaces any earlier key of that name.
                        it.asString
                    } else {
                        it.toString()
                    }
                    json.add(key, context.serialize(entryValue))
                }
            }
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "WsdReportDataSerializer"
        const val COMMON_KEY = "common"
    }
}
