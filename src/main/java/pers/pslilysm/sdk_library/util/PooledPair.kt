package pers.pslilysm.sdk_library.util

import pers.pslilysm.sdk_library.util.function.Recyclable
import java.util.Objects

/**
 * Container to ease passing around a tuple of two objects. This object
 * provides a sensible implementation of equals(), returning true if equals()
 * is true on each of the contained objects.
 */
class PooledPair<F, S> private constructor(
    first: F?, second: S?
) : Recyclable {

    var first: F? = first
        private set
    var second: S? = second
        private set

    /**
     * Checks the two objects for equality by delegating to their respective
     * equals() methods.
     *
     * @param other the other object to compare equality with
     * @return true if the first and second objects of the provided pair are both
     * equal to the corresponding objects in this pair.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other == null || other.javaClass != PooledPair::class.java) {
            false
        } else {
            val pair: PooledPair<F, S> = other as PooledPair<F, S>
            first == pair.first && second == pair.second
        }
    }

    /**
     * The hash changes when the pair is released or reused, so a pooled pair must not stay in a
     * hashed collection across release.
     */
    override fun hashCode(): Int {
        return Objects.hash(first, second)
    }

    override fun recycle() {
        release(true)
    }

    /**
     * Clears this pair and returns it to the pool if the pool is not full.
     * When [recycleContents] is true, contained [Recyclable] objects are recycled too.
     */
    fun release(recycleContents: Boolean) {
        // Contents are recycled before the fields are cleared, while the references are still
        // held.
        if (recycleContents) {
            if (first is Recyclable) {
                (first as Recyclable).recycle()
            }
            if (second is Recyclable) {
                (second as Recyclable).recycle()
            }
        }
        first = null
        second = null
        // The pool is a stack linked through next and guarded by sPoolSync. Pairs beyond
        // MAX_POOL_SIZE are left for garbage collection.
        synchronized(sPoolSync) {
            if (MAX_POOL_SIZE > sPoolSize) {
                next = sPool as PooledPair<F, S>?
                sPool = this
                sPoolSize++
            }
        }
    }

    /**
     * next is set only while the pair sits in the pool.
     */
    private var next: PooledPair<*, *>? = null

    companion object {
        const val MAX_POOL_SIZE: Int = 10

        private var sPool: PooledPair<*, *>? = null
        private val sPoolSync = Any()
        private var sPoolSize = 0

        /**
         * Convenience method for creating an appropriately typed pair,
         * reusing a pooled instance when one is available.
         * @param a the first object in the Pair
         * @param b the second object in the pair
         * @return a Pair that is templatized with the types of a and b
         */
        @JvmStatic
        fun <A, B> create(a: A?, b: B?): PooledPair<A, B> {
            synchronized(sPoolSync) {
                // An empty pool falls back to a fresh allocation.
                if (sPool == null) {
                    return PooledPair(a, b)
                }
                val pair = sPool as PooledPair<A, B>
                sPool = pair.next
                // The link is cleared so a handed-out pair holds no reference into the pool.
                pair.next = null
                pair.first = a
                pair.second = b
                sPoolSize--
                return pair
            }
        }
    }

}
