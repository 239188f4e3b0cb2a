/*
 * An ordered JSON array that accepts only values passing isJsonDataType and serializes them on
 * demand. Items are stored as given, and nesting is resolved only when toJsonString walks them:
 * builder values serialize themselves, strings are quoted and escaped, Kotlin lists and arrays are
 * expanded recursively, and numbers, booleans and null use their plain text.
 */
package com.britenia.ability.utils

class JsonArray: JsonValue, Iterable<Any?> {

    private val values = ArrayList<Any?>()

    override fun isJsonArray(): Boolean = true

    override fun toJsonString(): String = listToJsonString(values)

    override fun isJsonObject(): Boolean = false

    override fun isEmpty(): Boolean = values.isEmpty()

    /**
     * 安全的添加不确定的Json 数据类型
     */
    fun add(value: Any?) {
        // Rejected values throw, so the list never holds a Map or other unsupported object;
        // addItem applies the same check.
        if (isValidJsonValue(value)){
            values.add(value)
        }else{
            throw IllegalArgumentException("$value is not a valid json data type")
        }
    }

    fun buildArray(vararg jsonArrayItem: Any?): JsonValue? {
        val array = JsonArray()
        for (item in jsonArrayItem) {
            array.add(item)
        }
        // An empty result becomes null, so buildArray() with no items returns null rather than an
        // empty array.
        return array.let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }
    }

    private fun listToJsonString(list: List<Any?>): String {
        val sb = StringBuilder()
        sb.append("[")
        list.forEachIndexed { index, any ->
            when (any) {
                is JsonValue -> sb.append(any.toJsonString())
                is String -> sb.append("\"").append(escapeJson(any)).append("\"")
                is Array<*> -> sb.append(listToJsonString(any.toList()))
                is List<*> -> sb.append(listToJsonString(any))
                else -> sb.append(any)
            }
            // Commas go between items only: for three items they follow indexes 0 and 1.
            if (index < list.size - 1) {
                sb.append(",")
            }
        }
        sb.append("]")
        return sb.toString()
    }

    fun addItem(item: Any?){
        if (isValidJsonValue(item).not()){
            throw IllegalArgumentException("$item is not a valid json data type")
        }
        values.add(item)
    }

    override fun iterator(): Iterator<Any?> = values.iterator()

    override fun toString(): String {
        return toJsonString()
    }
}
