/*
 * Serves a fixed list of fragments to a ViewPager2, one page per list entry, and can be built from
 * an activity, a parent fragment, or a fragment manager with a lifecycle.
 */
package cn.galtator.cloudphone.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter : FragmentStateAdapter {

    val fragments: List<Fragment>

    constructor(
        fragmentActivity: FragmentActivity,
        mFragments: List<Fragment>,
    ) : super(fragmentActivity) {
        fragments = mFragments
    }

    constructor(fragment: Fragment, mFragments: List<Fragment>) : super(fragment) {
        fragments = mFragments
    }

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        mFragments: List<Fragment>,
    ) : super(fragmentManager, lifecycle) {
        fragments = mFragments
    }

    fun getFragment(index: Int): Fragment = fragments[index]

    /**
     * Checks the index against itemCount, which is the list size, so an out-of-range index gives
     * null where getFragment would throw.
     */
    fun getFragmentOrNull(index: Int): Fragment? =
        if (index in 0..<itemCount) getFragment(index) else null

    /**
     * Returns the stored instance, so a given position always maps to the same fragment object.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
