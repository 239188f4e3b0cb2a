/*
 * Always returns the fragment passed at construction, on every call.
 */
package cn.galtator.cloudphone.home

import androidx.fragment.app.Fragment

/**
 * 返回宿主 Fragment。
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
