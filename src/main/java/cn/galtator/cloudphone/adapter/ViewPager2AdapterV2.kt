/*
 * Supplies ViewPager2 pages from a list of fragment factories. The page count is the list size,
 * and each position calls its factory to build a new fragment.
 */
package cn.galtator.cloudphone.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2AdapterV2(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragmentCreators: List<() -> Fragment>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Hosts the pages in the given fragment's child fragment manager, tied to that fragment's
     * lifecycle.
     */
    constructor(fragment: Fragment, creators: List<() -> Fragment>) : this(
        fragment.childFragmentManager,
        fragment.lifecycle,
        creators,
    )

    override fun getItemCount(): Int = fragmentCreators.size

    override fun createFragment(position: Int): Fragment = fragmentCreators[position]()
}
