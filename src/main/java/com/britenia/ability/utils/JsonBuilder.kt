/*
 * Builds a JsonArray from the given items, throwing on any unsupported value and returning null
 * when no items are given.
 */
package com.britenia.ability.utils

object JsonBuilder{

    @JvmStatic
    fun build(vararg jsonArrayItem: Any?): JsonValue? {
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

}
