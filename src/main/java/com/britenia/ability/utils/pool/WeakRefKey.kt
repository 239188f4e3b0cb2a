/*
 * Weak reference that compares and hashes by its referent while it is live, so keys for the same
 * object match in hash-based collections.
 */
package com.britenia.ability.utils.pool

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class WeakRefKey<T> : WeakReference<T> {

    constructor(o: T?) : super(o)

    constructor(o: T?, queue: ReferenceQueue<in T>?) : super(o, queue)

    override fun equals(other: Any?): Boolean {
        if (other is WeakRefKey<*>) {
            return get() == other.get()
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return get()?.hashCode() ?: super.hashCode()
    }
}
