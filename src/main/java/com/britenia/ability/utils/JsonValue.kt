package com.britenia.ability.utils

/** A value of the small JSON builder: an object or an array. */
interface JsonValue {
    fun isJsonArray(): Boolean
    fun isJsonObject(): Boolean
    fun toJsonString(): String
    fun isEmpty(): Boolean
}
