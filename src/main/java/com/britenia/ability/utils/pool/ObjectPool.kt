/*
 * Keeps a shared map from string keys to values of any type, reached through one lazily created
 * instance. Callers put a value under a key, then read or remove it as whatever type they ask for.
 * Subclasses may override these accessors to change how values are stored.
 */
package com.britenia.ability.utils.pool

import android.util.ArrayMap

open class ObjectPool {
    @JvmField
    val store = ArrayMap<String, Any?>()

    open fun containsKey(key: String): Boolean {
        return store.containsKey(key)
    }

    open fun <T> get(key: String): T? {
        // The cast is unchecked, so a wrong T only fails where the caller uses the value.
        return store[key]?.let { it as T }
    }

    open fun <T> removeValue(key: String): T? {
        return store.remove(key)?.let { it as T }
    }

    open fun put(key: String, any: Any?) {
        store[key] = any
    }

    open fun remove(key: String) {
        store.remove(key)
    }

    companion object {
        private var pool: ObjectPool? = null

        @get:JvmName("instanceValue")
        val instance: ObjectPool get() = getInstance()

        fun getInstance(): ObjectPool {
            if (pool == null) {
                synchronized(ObjectPool::class.java) {
                    if (pool == null) {
                        pool =
                            ObjectPool()
                    }
                }
            }
            return pool!!
        }
    }

}
