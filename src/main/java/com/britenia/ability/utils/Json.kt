package com.britenia.ability.utils

fun isValidJsonValue(value: Any?): Boolean {
    return isJsonDataType(value)
}

fun isJsonDataType(value: Any?): Boolean {
    // Map is not accepted, so nested objects must be built as JsonObject.
    return value is String
            || value is Number
            || value is Boolean
            || value is JsonValue
            || value is List<*>
            || value is Array<*>
            || value == null
}


/**
 * Gradle for Json Object construction
 * {
 *     put("a",1)
 *     put("b",2)
 * }
 */
fun jsonObject(block: JsonObject.() -> Unit): JsonObject {
    val obj = JsonObject()
    obj.block()
    return obj
}

fun jsonArray(block: JsonArray.() -> Unit): JsonArray {
    val array = JsonArray()
    array.block()
    return array
}

fun jsonArrayOf(vararg jsonArray: Any?): JsonArray {
    val array = JsonArray()
    // Items that are not JSON types are silently dropped here, while JsonArray.add throws on them.
    for (j in jsonArray.filter { isJsonDataType(it) }) {
        array.add(j)
    }
    return array
}

fun JsonValue.toJsonText(): String {
    return toJsonString()
}
