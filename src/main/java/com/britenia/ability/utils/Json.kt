/*
 * Helpers for the small JSON builder: a type check that decides which Kotlin values JsonObject and
 * JsonArray accept, DSL entry points that create a builder and run a block on it, and the string
 * escaping used when they serialize.
 */
package com.britenia.ability.utils

fun isValidJsonValue(value: Any?): Boolean {
    return isJsonDataType(value)
}

fun isJsonDataType(value: Any?): Boolean {
    // Only the container itself is checked: a List or Array passes even if its elements are not
    // JSON types, and a Map is rejected.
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
    // Unsupported items are silently dropped here, unlike JsonArray.add, which throws.
    for (j in jsonArray.filter { isJsonDataType(it) }) {
        array.add(j)
    }
    return array
}

fun JsonValue.toJsonText(): String {
    return toJsonString()
}

/** The text of [s] inside a JSON string: quotes, backslashes and control characters escaped. */
internal fun escapeJson(s: String): String {
    val sb = StringBuilder()
    for (c in s) {
        when (c) {
            '"' -> sb.append("\\\"")
            '\\' -> sb.append("\\\\")
            '\n' -> sb.append("\\n")
            '\r' -> sb.append("\\r")
            '\t' -> sb.append("\\t")
            '\b' -> sb.append("\\b")
            '\u000C' -> sb.append("\\f")
            else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
        }
    }
    return sb.toString()
}
