/*
 * Maps badge levels to BadgeInfo objects, caching one object per requested level and tracking a
 * current badge. Every public call holds the write lock of a single read-write lock, so updates to
 * the cache and to the current badge run one at a time.
 */
package cn.galtator.cloudphone.create.cvm

import java.util.HashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

object BadgeProvider {

    private const val DEFAULT_BADGE_LEVEL = 1

    private val rwLock by lazy { ReentrantReadWriteLock() }

    private var selectedLevel = DEFAULT_BADGE_LEVEL

    private var current: BadgeInfo? = null

    private val cache by lazy { HashMap<Int, BadgeInfo>() }

    /**
     * Levels 2 to 5 get their own classes. Any other level, including 1, 0 or a negative number,
     * falls back to DefaultBadgeInfo.
     */
    private fun createBadgeInfo(level: Int): BadgeInfo {
        return when (level) {
            2 -> SilverBadgeInfo()
            3 -> BronzeBadgeInfo()
            4 -> PlatinumBadgeInfo()
            5 -> GoldBadgeInfo()
            else -> DefaultBadgeInfo()
        }
    }

    /**
     * Unknown levels are cached under the level that was asked for. For example, getBadgeInfo(9)
     * stores a DefaultBadgeInfo under key 9 and returns that same object on later calls.
     */
    fun getBadgeInfo(level: Int): BadgeInfo = rwLock.write {
        if (cache.containsKey(level)) {
            cache[level] ?: createBadgeInfo(DEFAULT_BADGE_LEVEL)
        } else {
            createBadgeInfo(level).also {
                cache[level] = it
            }
        }
    }

    /**
     * Until setLevel runs, the current badge is the level 1 badge. The nested getBadgeInfo call
     * takes the same write lock again, which ReentrantReadWriteLock allows.
     */
    fun currentBadgeInfo(): BadgeInfo = rwLock.write {
        if (current == null) {
            current = getBadgeInfo(DEFAULT_BADGE_LEVEL)
        }
        return@write current!!
    }
    fun setLevel(lvl: Int) = rwLock.write {
        selectedLevel = lvl
        current = getBadgeInfo(lvl)
    }
}
