/*
 * A JSON object builder keyed by strings, filled through put or the putValue infix inside
 * jsonObject blocks. Values are checked with isValidJsonValue on insert and serialized only when
 * toJsonString runs. It is backed by a HashMap, so key order in the output does not follow
 * insertion order, and a repeated key keeps only its last value.
 */
package com.britenia.ability.utils

/**
 * JSON Object Builder
 */
class JsonObject: JsonValue {

    private val values = HashMap<String, Any?>()

    override fun isJsonArray(): Boolean = false

    override fun toJsonString(): String = mapToJsonString(values)

    fun put(key: String, value: Any?){
        if (isValidJsonValue(value)){
            values[key] = value
        }else{
            throw IllegalArgumentException("$value is not a valid json data type")
        }
    }

    override fun isJsonObject(): Boolean = true

    override fun isEmpty(): Boolean = values.isEmpty()

    fun buildArray(vararg jsonArrayItem: Any?): JsonValue? {
        val array = JsonArray()
        for (item in jsonArrayItem) {
            array.add(item)
        }
        return array.let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }
    }

    infix fun String.putValue(value: Any?) {
        put(this, value)
    }

    private fun mapToJsonString(map: Map<String, Any?>): String {
        val keys = map.keys
        val sb = StringBuilder()
        sb.append("{")
        keys.toList().forEachIndexed { index, key ->
            sb.append("\"").append(escapeJson(key)).append("\"").append(":")
            val value = map[key]
            // Nested arrays and lists go through jsonArrayOf, which drops elements failing
            // isJsonDataType instead of throwing.
            when (value) {
                is JsonValue -> sb.append(value.toJsonString())
                is String -> sb.append("\"").append(escapeJson(value)).append("\"")
                is Array<*> -> sb.append(jsonArrayOf(*value))
                is List<*> -> sb.append(jsonArrayOf(*value.toTypedArray()))
                else -> sb.append(value)
            }
            if (index < keys.size - 1) {
                sb.append(",")
            }
        }
        sb.append("}")
        return sb.toString()
    }

    override fun toString(): String {
        return toJsonString()
    }

    public fun fromBlock(block: () -> String): String {
        return block.invoke()
    }

    fun getValueMap(): Map<String, Any?> {
        // Returns the backing map itself, so later puts show through it.
        return values
    }

    fun toStringMap(): Map<String, String> {
        // Each value becomes its string form: a null value gives the text null, and a nested
        // builder gives its JSON text.
        return getValueMap().mapValues { "${it.value}" }.toMap()
    }

}
