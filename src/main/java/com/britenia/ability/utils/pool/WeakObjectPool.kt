/*
 * Uses the string-keyed map of ObjectPool but wraps each value in a WeakReference, so the pool
 * does not keep values alive. Reads and removals unwrap the reference and give null once the value
 * is collected, while the key stays in the map.
 */
package com.britenia.ability.utils.pool

import java.lang.ref.WeakReference

/**
 * Object pool that holds its values through weak references.
 */
class WeakObjectPool : ObjectPool() {
    companion object {
        private var pool: WeakObjectPool? = null
        fun getInstance(): WeakObjectPool {

            if (pool == null) {
                synchronized(WeakObjectPool::class.java) {
                    if (pool == null) {
                        pool = WeakObjectPool()
                    }
                }
            }
            return pool!!
        }
    }

    override fun <T> get(key: String): T? {
        // Entries written straight into store are not WeakReferences, so they read as null here.
        return (super.get(key) as? WeakReference<T>)?.get()
    }

    override fun <T> removeValue(key: String): T? {
        return (super.removeValue(key) as? WeakReference<T>)?.get()
    }

    override fun put(key: String, any: Any?) {
        super.put(key, WeakReference(any))
    }
}
